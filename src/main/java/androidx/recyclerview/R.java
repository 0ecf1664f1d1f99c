package androidx.recyclerview;

public final class R {

    private R() {
    }

    public static final class attr {
        public static int fastScrollEnabled;
        public static int fastScrollHorizontalThumbDrawable;
        public static int fastScrollHorizontalTrackDrawable;
        public static int fastScrollVerticalThumbDrawable;
        public static int fastScrollVerticalTrackDrawable;
        public static int layoutManager;
        public static int recyclerViewStyle;
        public static int reverseLayout;
        public static int spanCount;
        public static int stackFromEnd;

        static {
            fastScrollEnabled = 0x7f0301d6;
            fastScrollHorizontalThumbDrawable = 0x7f0301d7;
            fastScrollHorizontalTrackDrawable = 0x7f0301d8;
            fastScrollVerticalThumbDrawable = 0x7f0301d9;
            fastScrollVerticalTrackDrawable = 0x7f0301da;
            layoutManager = 0x7f030273;
            recyclerViewStyle = 0x7f03039c;
            reverseLayout = 0x7f0303a2;
            spanCount = 0x7f0303dc;
            stackFromEnd = 0x7f0303e7;
        }

        private attr() {
        }
    }

    public static final class dimen {
        public static int fastscroll_default_thickness;
        public static int fastscroll_margin;
        public static int fastscroll_minimum_range;
        public static int item_touch_helper_max_drag_scroll_per_frame;
        public static int item_touch_helper_swipe_escape_max_velocity;
        public static int item_touch_helper_swipe_escape_velocity;

        static {
            fastscroll_default_thickness = 0x7f060095;
            fastscroll_margin = 0x7f060096;
            fastscroll_minimum_range = 0x7f060097;
            item_touch_helper_max_drag_scroll_per_frame = 0x7f0600a5;
            item_touch_helper_swipe_escape_max_velocity = 0x7f0600a6;
            item_touch_helper_swipe_escape_velocity = 0x7f0600a7;
        }

        private dimen() {
        }
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation;

        static {
            item_touch_helper_previous_elevation = 0x7f0800fa;
        }

        private id() {
        }
    }

    public static final class styleable {
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] RecyclerView = {
                0x010100c4,
                0x010100eb,
                0x010100f1,
                0x7f0301d6,
                0x7f0301d7,
                0x7f0301d8,
                0x7f0301d9,
                0x7f0301da,
                0x7f030273,
                0x7f0303a2,
                0x7f0303dc,
                0x7f0303e7
        };

        private styleable() {
        }
    }
}
