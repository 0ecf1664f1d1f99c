/*
 * Checks TopListActivity against ApiStub: each test launches the activity, waits until its
 * progress bar is gone, then inspects the list or the empty-state text. The second test reloads
 * the stub catalogue before each launch, so each launch reads its own data.
 */
package com.ixravo.tv

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.tv.stub.ApiStub
import com.ixravo.tv.ui.TopListActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class TopListTest : StubTest() {
    private fun open(): TopListActivity = launch(TopListActivity::class.java).also { top ->
        awaitMain { top.findViewById<View>(R.id.progressBar).visibility == View.GONE }
    }

    @Test
    fun showsTheTopCategoryItems() {
        val top = open()
        // The expected count of 7 depends on the items in stubs/catalogue.json.
        assertEquals(7, titles(top.findViewById<RecyclerView>(R.id.rvTop)).size)
        assertEquals(View.GONE, top.findViewById<View>(R.id.tvEmpty).visibility)
    }

    @Test
    fun tellsWhenTheCategoryIsMissingOrEmpty() {
        // No category here has alt_name "top", so the "not found" message is expected.
        ApiStub.load("""{"categories":[{"id":1,"name":"Фильмы"}],"items":[{"id":1,"title":"А","category":"1"}]}""")
        var empty = open().findViewById<TextView>(R.id.tvEmpty)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("Категория «top» не найдена на сервере.\nПроверьте alt_name категории в DLE.", empty.text.toString())

        // Category "top" now exists with id 3, but the only item is in category 1, so the "no
        // materials yet" message is expected.
        ApiStub.load("""{"categories":[{"id":3,"name":"Топ","alt_name":"top"}],"items":[{"id":1,"title":"А","category":"1"}]}""")
        empty = open().findViewById(R.id.tvEmpty)
        assertEquals("В категории «top» пока нет материалов.", empty.text.toString())
    }
}
