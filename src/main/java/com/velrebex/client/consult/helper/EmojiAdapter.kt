/*
 * Shows a grid of emoji images read from app assets, with pinned emojis listed first and the rest
 * after them. Each cell gets a click listener. The two name lists live in the companion object, so
 * every adapter instance shares them. They are filled once from the emoji JSON map, keeping only
 * names whose PNG is in the emoji file set.
 */
package com.velrebex.client.consult.helper

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.file.EmojiClickListener
import app.chat.file.EmojiTextWatcher.EmojiHelper
import common.util.Logger
import com.facebook.drawee.view.SimpleDraweeView
import com.velrebex.client.R

class EmojiAdapter(val onInput: (String) -> Unit) : RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val view = Logger.inflate(parent, R.layout.item_emoji)
        return EmojiViewHolder(view)
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        // Pinned emojis take the first positions and regular ones follow. For example, with 3
        // pinned, position 5 maps to regularEmojis[2].
        val name: String = if (position >= pinnedEmojis.size) {
            regularEmojis[position - pinnedEmojis.size]
        } else {
            pinnedEmojis[position]
        }
        holder.icon.setImageURI("asset:///emoji/" + name + ".png")
        holder.itemView.setOnClickListener(EmojiClickListener(name, this, holder))
    }

    override fun getItemCount(): Int {
        return pinnedEmojis.size + regularEmojis.size
    }

    class EmojiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: SimpleDraweeView = view.findViewById(R.id.emojiIcon)
    }

    companion object {
        private val pinnedEmojis = ArrayList<String>()
        private val regularEmojis = ArrayList<String>(EmojiHelper.emojiJson.length())

        fun loadEmojis() {
            // Filling runs only while the pinned list is empty, so once it holds entries, later
            // calls add nothing.
            if (pinnedEmojis.size == 0) {
                for (key in EmojiHelper.emojiJson.keys()) {
                    var value = EmojiHelper.emojiJson.get(key).toString()
                    var pinned = false
                    // A leading "*" marks an emoji that is listed first
                    if (value.startsWith("*")) {
                        value = value.substring(1)
                        pinned = true
                    }
                    // Names with no matching PNG in the file set are dropped, so every listed name
                    // has an image asset.
                    if (EmojiHelper.emojiFileSet.contains("$value.png")) {
                        if (pinned) {
                            pinnedEmojis.add(value)
                        } else {
                            regularEmojis.add(value)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every construction calls loadEmojis, but the lists it fills are shared companion state.
     */
    init {
        loadEmojis()
    }
}
