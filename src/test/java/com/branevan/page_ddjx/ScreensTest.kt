/*
 * Drives the app's screens under Robolectric: the main pager and its tabs, matter counting, adding
 * and listing matters, drawing and showing a stick, and the pattern cards. Helpers start
 * MainActivity at a chosen page, find a page fragment by its tag, open any activity with an
 * intent, and advance the main looper. Loads that finish on other threads are awaited by polling.
 */
package com.branevan.page_ddjx

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.branevan.page_ddjx.activity.ClassificationActivity
import com.branevan.page_ddjx.activity.MainActivity
import com.branevan.page_ddjx.activity.MatterAddition
import com.branevan.page_ddjx.activity.StickActivity
import com.branevan.page_ddjx.bean.Matter
import com.branevan.page_ddjx.bean.Record
import com.branevan.page_ddjx.bean.Stick
import com.branevan.page_ddjx.fragment.Fragment1
import com.branevan.page_ddjx.fragment.Fragment2
import com.branevan.page_ddjx.fragment.Fragment4
import com.branevan.page_ddjx.fragment.MatterDetail
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MessageSource
import unnamed.TabSelection

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * Moves the paused main looper 100 ms ahead, running the posted tasks that fall due, such as
     * fragment transactions and pager layout.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    // Runs the main looper until the background loads have handed on their results
    private fun waitUntil(done: () -> Boolean) {
        // The deadline is wall-clock time, because background threads run in real time while the
        // looper advances only when idle is called.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // Sleeping gives background work real time to finish before the looper delivers what
            // it posted.
            Thread.sleep(20)
            idle()
        }
        // Checking once more turns a timeout into a failed assertion instead of a silent pass.
        assertTrue(done())
    }

    private fun start(page: Int): MainActivity {
        // The index is set before the activity exists, because MainFragment reads it once when its
        // view is built and only then registers for later changes.
        TabSelection.setIndex(page)
        // setup runs create, start and resume in order, so the fragment's view and pager exist on
        // return.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /**
     * fragments[0] is the MainFragment that MainActivity adds; its child manager holds each page
     * under the tag f plus its position, such as f3 for the fourth page.
     */
    private fun page(activity: MainActivity, i: Int) =
        activity.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("f$i")

    private inline fun <reified T : AppCompatActivity> open(intent: Intent = Intent()): T {
        // setClass fills in the component, so the built activity receives this intent with its
        // extras.
        intent.setClass(RuntimeEnvironment.getApplication(), T::class.java)
        return Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun startOpensTheHeldPageAndTabsAndSetIndexMoveBetweenPages() {
        val activity = start(3)
        val pages = activity.findViewById<ViewPager2>(R.id.pages)
        // The held index 3 chose the fourth page before any tap.
        assertEquals(3, pages.currentItem)
        assertTrue(page(activity, 3) is Fragment4 && page(activity, 3)!!.isResumed)

        // The tab's listener calls TabSelection.setIndex(1), whose onIndex callback moves the
        // pager without animation.
        activity.findViewById<LinearLayout>(R.id.tabs).getChildAt(1).performClick()
        idle()
        assertEquals(1, pages.currentItem)
        assertTrue(page(activity, 1)!!.isResumed)

        // A call from outside the tabs reaches the pager through the same callback.
        TabSelection.setIndex(2)
        idle()
        assertEquals(2, pages.currentItem)
    }

    @Test
    fun mattersAreCountedPerClassAndImportant() {
        val fragment = Fragment1()
        val matters = listOf(Matter().apply { title = "a" }, Matter().apply { title = "b" })
        // Two matters give four records, each holding both matters in their original order, and
        // two important entries.
        val records = fragment.countMatters(matters)
        assertEquals(4, records.size)
        assertEquals(2, fragment.important.size)
        assertTrue(records.all { it.matters.map(Matter::title) == listOf("a", "b") })
        assertTrue(fragment.hasBeyondDate(matters))
        assertFalse(fragment.hasBeyondDate(emptyList()))
    }

    @Test
    fun matterAdditionOpensAndBackCloses() {
        val activity = open<MatterAddition>()
        // The date field being present shows that the addition layout was inflated.
        assertNotNull(activity.findViewById(R.id.completeDate))
        activity.findViewById<ImageView>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun classListsItsMattersAndARowOpensItsDetail() {
        val matter = Matter().apply { title = "Buy milk"; note = "Two bottles"; completeDate = "2026-12-16" }
        val record = Record().apply { matterType = "Today"; matters.add(matter) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ClassificationActivity::class.java)
        // The record travels as an extra under the key that MessageSource.decode returns, and the
        // activity reads it back to fill its list.
        val controller = Robolectric.buildActivity(ClassificationActivity::class.java, intent.putExtra(MessageSource.decode(""), record)).setup()
        var activity = controller.get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.mattersRecyclerView)
        // One matter in the record gives exactly one row.
        assertEquals(1, list.childCount)
        val row = list.getChildAt(0)
        assertEquals("Buy milk", row.findViewById<TextView>(R.id.title).text)
        assertEquals("2026-12-16", row.findViewById<TextView>(R.id.completeDate).text)
        assertEquals("Two bottles", row.findViewById<TextView>(R.id.note).text)

        // A row tap shows a MatterDetail fragment for that matter.
        row.performClick()
        idle()
        // the showing detail comes back with its matter when the screen is recreated
        controller.recreate()
        idle()
        // recreate destroys the old instance, so views must be looked up on the new one.
        activity = controller.get()
        // single also fails if recreation left two details instead of one.
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<MatterDetail>().single()
        assertEquals("Two bottles", detail.requireView().findViewById<TextView>(R.id.note).text)
        // Close removes the detail fragment, leaving none in the manager.
        detail.requireView().findViewById<Button>(R.id.close).performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is MatterDetail })

        // Back on the list screen finishes it.
        activity.findViewById<ImageView>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pickDrawsALoadedStick() {
        val activity = start(1)
        val fragment = page(activity, 1) as Fragment2
        // The sticks arrive asynchronously, so the test waits until all three have been read from
        // the assets.
        waitUntil { fragment.sticks.size == 3 }
        activity.findViewById<Button>(R.id.pick).performClick()
        // nextStartedActivity takes the intent out of the queue, so the later check sees only
        // activities started after this one.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StickActivity::class.java.name, started.component!!.className)

        // with no sticks loaded, a pick draws nothing
        fragment.sticks.clear()
        activity.findViewById<Button>(R.id.pick).performClick()
        // An emptied list leaves the queue empty, so null shows there was no second start.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun stickShowsItsNumberImageAndExplanations() {
        val stick = Stick().apply { image = "stick1.png"; explanation = "A calm sea."; eachExplanation = mutableListOf("Work", "Health") }
        val activity = open<StickActivity>(Intent().putExtra(MessageSource.decode(""), stick))
        assertEquals("1", activity.findViewById<TextView>(R.id.title).text)
        // A drawable being set shows that the named image was loaded.
        assertNotNull(activity.findViewById<ImageView>(R.id.image).drawable)
        assertEquals("A calm sea.", activity.findViewById<TextView>(R.id.explanation).text)
        // Each entry is followed by a blank line: Work, two newlines, Health, two newlines.
        assertEquals("Work\n\nHealth\n\n", activity.findViewById<TextView>(R.id.echoExplanation).text)
        activity.findViewById<ImageButton>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun patternsPagerShowsTheLoadedCards() {
        val activity = start(2)
        val pager = activity.findViewById<ViewPager2>(R.id.patternViewPager2)
        // The test waits for both the item count and a bound card, because the adapter can hold
        // items before the first card view is laid out.
        waitUntil { pager.adapter!!.itemCount == 3 && pager.findViewById<TextView>(R.id.name) != null }
        // The first card shows the first pattern's name and content.
        assertEquals("Cloud", pager.findViewById<TextView>(R.id.name).text)
        assertEquals("A cloud pattern, for good luck.", pager.findViewById<TextView>(R.id.content).text)
        assertNotNull(pager.findViewById<ImageView>(R.id.image).drawable)

        // a recreated view loads the patterns again without doubling them
        val fragment = page(activity, 2)!!
        val manager = fragment.parentFragmentManager
        // Detaching and then attaching with commitNow destroys the fragment's view and builds a
        // new one at once; the adapter is then read from that new view.
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
        val adapter = fragment.requireView().findViewById<ViewPager2>(R.id.patternViewPager2).adapter!!
        var loaded = false
        // onChanged fires when the reloaded patterns are handed to the adapter, and it sets loaded
        // so the wait can end.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { loaded = true }
        })
        waitUntil { loaded }
        // The count is three, not six, after the second load.
        assertEquals(3, adapter.itemCount)
    }
}
