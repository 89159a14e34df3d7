/*
 * Renders a list of UserData in which each entry is either a section header or an attendance
 * record. Entries with a non-null unitName show only the unit name. All other entries show the
 * employee name and id, the in-time and date, the in-photo, and the out-time and out-photo when
 * present. Photos load through Glide, and tapping a photo opens ViewImageActivity with the same
 * address. Tapping a record row passes its index to CallBack.onView.
 */
package com.vallara.ui.home

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.vallara.R
import com.vallara.ViewImageActivity
import com.vallara.data.UserData
import com.vallara.util.Common
import com.vallara.util.WebUrl
import java.util.ArrayList

class ReportAdapter(val items: ArrayList<UserData>, val context: Context, val callBack: CallBack) : RecyclerView.Adapter<ReportViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        return ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.row_report, parent, false))
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        // A null unitName marks an attendance record, and any non-null value, even an empty one,
        // makes the entry a header.
        if (items[position].unitName == null) {
            // _Outtime must be non-null for record entries because !! throws on null. An empty
            // value means there is no check-out yet, so the out fields are hidden with INVISIBLE,
            // which keeps their space in the layout.
            if (items[position]._Outtime!!.isEmpty()) {
                holder.tvOutTime.visibility = View.INVISIBLE
                holder.rlOutImage.visibility = View.INVISIBLE
            } else {
                holder.tvOutTime.visibility = View.VISIBLE
                holder.rlOutImage.visibility = View.VISIBLE
                val outTime = Common.parseMDYTime(items[position]._Outtime)
                holder.tvOutTime.text = outTime
                // The image address is the server's AttenImage path followed by the stored
                // picture name.
                Glide.with(context).load(WebUrl.ATTEN_IMAGE + items[position]._Attenoutpic).into(holder.ivOutImage)
            }

            holder.tvName.text = items[position]._Empname + " (" + items[position]._EmpId + ")"
            val time = Common.parseMDYTime(items[position]._Intime)
            holder.tvInTime.text = time
            Glide.with(context).load(WebUrl.ATTEN_IMAGE + items[position]._Atteninpic).into(holder.ivInImage)
            holder.tvDate.text =  Common.parseDate(items[position]._Intime)

            holder.llBackground.setOnClickListener {
                callBack.onView(position)
            }
            // Both visibilities are set in each branch because a recycled holder may arrive from
            // the other kind of row. Without this reset, a header could show record fields or the
            // reverse.
            holder.tvUnitName.visibility = View.GONE
            holder.llBackground.visibility = View.VISIBLE
        } else {
            holder.tvUnitName.text = items[position].unitName
            holder.tvUnitName.visibility = View.VISIBLE
            holder.llBackground.visibility = View.GONE

        }

        // The image address is built at tap time from the entry at this position, so it matches
        // what Glide loaded into the photo for that same entry.
        holder.rlInImage.setOnClickListener {
            val intent = Intent(context, ViewImageActivity::class.java)
            intent.putExtra("image_url", WebUrl.ATTEN_IMAGE + items[position]._Atteninpic)
            context.startActivity(intent)
        }
        holder.rlOutImage.setOnClickListener {
            val intent = Intent(context, ViewImageActivity::class.java)
            intent.putExtra("image_url", WebUrl.ATTEN_IMAGE + items[position]._Attenoutpic)
            context.startActivity(intent)
        }
    }

    interface CallBack {
        fun onView(position: Int)
    }

}
