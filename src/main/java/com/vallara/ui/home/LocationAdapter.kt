/*
 * Shows a list of LocationData records in row_location rows, filling each LocationViewHolder with
 * the record's _AttenLocation and its _TDate as formatted by Common.parseYMDNoTime. Tapping a
 * row's background passes that row's index to the owner through CallBack.onView.
 */
package com.vallara.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallara.R
import com.vallara.data.LocationData
import com.vallara.util.Common
import java.util.ArrayList

class LocationAdapter(val items: ArrayList<LocationData>, val context: Context, val callBack: CallBack) : RecyclerView.Adapter<LocationViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        return LocationViewHolder(LayoutInflater.from(context).inflate(R.layout.row_location, parent, false))
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
        holder.tvLocationName.text = items[position]._AttenLocation
        holder.tvLocationTime.text = Common.parseYMDNoTime(items[position]._TDate)
        // The index passed back is the adapter position, which equals the index into items because
        // each row maps to exactly one list entry.
        holder.llBackground.setOnClickListener {
            callBack.onView(position)
        }
    }

    interface CallBack {
        fun onView(position: Int)
    }

}
