/*
 * Binds a list of Pattern objects to RecyclerView cards inflated from pattern_card. Each holder
 * looks up its name, image and content views once. onBindViewHolder then fills them from the
 * Pattern at that position and hands the image to ImageLoader.
 */
package com.branevan.page_ddjx.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branevan.page_ddjx.R
import com.branevan.page_ddjx.bean.Pattern
import unnamed.ImageLoader

class PatternViewAdapter(private val patterns: List<Pattern>):
    RecyclerView.Adapter<PatternViewAdapter.PatternViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PatternViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.pattern_card, parent, false)
        return PatternViewHolder(view)
    }

    override fun onBindViewHolder(holder: PatternViewHolder, position: Int) {
        // A new image is drawn on every bind, so a card scrolled away and back may show a
        // different one. An empty images list makes random() throw.
        val pattern = patterns[position]
        holder.name.text = pattern.name
        // Shows one of the pattern's images, picked at random
        ImageLoader.instance.loadImage(holder.image, pattern.images.random())
        holder.content.text = pattern.content
    }

    override fun getItemCount(): Int {
        return patterns.size
    }

    class PatternViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val name: TextView = itemView.findViewById(R.id.name)
        val image: ImageView = itemView.findViewById(R.id.image)
        val content: TextView = itemView.findViewById(R.id.content)
    }
}
