/*
 * Loads sticks through ImageLoader once the view exists. Each press of the pick button opens
 * StickActivity with one stick chosen at random. updateData fills the shared sticks list and
 * pickStick reads it, so a press before loading finishes finds the list empty.
 */
package com.branevan.page_ddjx.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.branevan.page_ddjx.R
import com.branevan.page_ddjx.activity.StickActivity
import com.branevan.page_ddjx.bean.Stick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ImageLoader
import unnamed.StringTable

class Fragment2: Fragment(R.layout.fragment2){
    private lateinit var pick: Button
    internal val sticks: MutableList<Stick> = mutableListOf()

    private fun pickStick(){
        val stickIndices: MutableList<Int> = arrayListOf<Int>()
        repeat(sticks.size){
            stickIndices.add(it)
        }
        // randomOrNull is null for an empty list, which ends the method without starting an
        // activity.
        val id = stickIndices.randomOrNull() ?: return
        Intent(requireContext(), StickActivity::class.java).apply {
            // Sends the chosen Stick and its index under decoded keys.
            putExtra(StringTable.decode(""), sticks[id])
            putExtra(StringTable.decode(""), id)
            startActivity(this)
        }
    }

    private fun updateData(fragment: Fragment) {
        // Loads the sticks in the background, then adds them on the main thread
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Runs in the view's lifecycle scope, so the load is cancelled when the view is
            // destroyed.
            val loadedSticks = ImageLoader.instance.loadSticks(fragment.requireContext())
            withContext(Dispatchers.Main){
                // Clearing first means a repeated load replaces the sticks rather than duplicating
                // them.
                sticks.clear()
                sticks.addAll(loadedSticks)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pick = view.findViewById(R.id.pick)
        updateData(this)
        pick.setOnClickListener {
            pickStick()
        }
    }
}
