/*
 * Supplies ViewPager2 pages, one per entry in fragments, hosted by the given fragment.
 */
package com.branevan.page_ddjx.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2Adapter(private val fragments: List<Fragment>, fragment: Fragment):
    FragmentStateAdapter(fragment){
    override fun createFragment(position: Int): Fragment {
        // Only the entry's class is used: a fresh instance comes from its no-argument constructor,
        // which every page class must have.
        return fragments[position].javaClass.getDeclaredConstructor().newInstance()
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
