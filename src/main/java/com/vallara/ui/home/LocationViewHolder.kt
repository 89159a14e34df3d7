/*
 * Holds the three views of a row_location row, each found by id once when the holder is created,
 * so that LocationAdapter can fill them on every bind.
 */
package com.vallara.ui.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallara.R

class LocationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
       val tvLocationTime: TextView = view.findViewById(R.id.tvLocationTime)
       val tvLocationName: TextView = view.findViewById(R.id.tvLocationName)
       val llBackground: LinearLayout = view.findViewById(R.id.llLocationBackground)
}
