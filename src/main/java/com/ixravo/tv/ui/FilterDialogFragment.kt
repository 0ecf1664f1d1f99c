/*
 * Lets the user pick a genre, year, type and minimum rating from four spinners and reports the
 * choice once through the onApply callback. The first entry of each spinner is a placeholder
 * meaning "any". On Apply, placeholders become nulls in a FilterResult and the dialog dismisses
 * itself. onStart sizes, centers and dims the window and moves focus to the genre spinner, which
 * is why spGenre is kept as a field set in onCreateView.
 */
package com.ixravo.tv.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ixravo.tv.R
import com.ixravo.tv.util.TvFocusHelper

class FilterDialogFragment(
    private val genres: List<String> = emptyList(),
    private val years: List<String> = emptyList(),
    private val types: List<String> = emptyList(),
    private val onApply: (FilterResult) -> Unit = {}
) : DialogFragment() {

    private lateinit var spGenre: Spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After the activity is recreated, the fragment manager rebuilds an open dialog without its
        // lists or callback, so that copy closes; the Filter button opens a whole one.
        if (savedInstanceState != null) dismiss()
        // setStyle has to run before the dialog is created, so it is called here in onCreate.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_filter, container, false)

        spGenre      = view.findViewById(R.id.spGenre)
        val spYear   = view.findViewById<Spinner>(R.id.spYear)
        val spType   = view.findViewById<Spinner>(R.id.spType)
        val spRating = view.findViewById<Spinner>(R.id.spRating)

        // Index 0 of every spinner is its placeholder, and Reset relies on this when it selects 0
        // on all four.
        setupSpinner(spGenre,  listOf("Жанр: все") + genres)
        setupSpinner(spYear,   listOf("Год: любой") + years)
        setupSpinner(spType,   listOf("Тип: любой") + types)
        setupSpinner(spRating, listOf("Рейтинг: любой", "6+", "7+", "8+", "9+"))

        view.findViewById<TextView>(R.id.btnReset).setOnClickListener {
            spGenre.setSelection(0); spYear.setSelection(0)
            spType.setSelection(0);  spRating.setSelection(0)
        }

        view.findViewById<TextView>(R.id.btnApply).setOnClickListener {
            // Maps the rating label to a threshold, for example "7+" gives 7.0, and the
            // placeholder gives null.
            val rating = when (spRating.selectedItem as String) {
                "6+" -> 6.0; "7+" -> 7.0; "8+" -> 8.0; "9+" -> 9.0; else -> null
            }
            onApply(FilterResult(
                genre  = (spGenre.selectedItem  as String).takeIf { !it.startsWith("Жанр:") },
                year   = (spYear.selectedItem   as String).takeIf { !it.startsWith("Год:") },
                type   = (spType.selectedItem   as String).takeIf { !it.startsWith("Тип:") },
                minRating = rating
            ))
            dismiss()
        }

        TvFocusHelper.applyScaleFocus(view.findViewById(R.id.btnReset), 1.08f)
        TvFocusHelper.applyScaleFocus(view.findViewById(R.id.btnApply), 1.08f)

        return view
    }

    private fun setupSpinner(spinner: Spinner, items: List<String>) {
        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, items)
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        spinner.adapter = adapter
        // The offset is in raw pixels, not dp.
        spinner.dropDownVerticalOffset = 4
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width: 82% of screen
            val screenW = resources.displayMetrics.widthPixels
            // On a screen 1920 pixels wide this gives 1574 pixels, since 1574.4 is truncated.
            val w = (screenW * 0.82f).toInt()
            window.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setDimAmount(0.85f)
        }
        // Focus first spinner
        spGenre.post {
            spGenre.requestFocus()
        }
    }
}
