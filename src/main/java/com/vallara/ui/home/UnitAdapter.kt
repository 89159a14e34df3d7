/*
 * Lists UnitData names in dropdown_item rows and reports which one was tapped through
 * UnitCallBack.onItemSelected, passing its index in items.
 */
package com.vallara.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.vallara.R
import com.vallara.data.UnitData
import java.util.ArrayList

class UnitAdapter(
    val items: ArrayList<UnitData>,
    val context: Context,
    val callback: UnitCallBack
) : RecyclerView.Adapter<UnitAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.dropdown_item, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvTitle.text = items[position]._Name
        // The listener is attached to the title text alone, not to the whole row.
        holder.tvTitle.setOnClickListener{
            callback.onItemSelected(position)
        }

    }

    interface UnitCallBack {
        fun onItemSelected(position: Int)
    }

    /**
     * This nested holder is distinct from the package-level ViewHolder that UserAdapter uses, even
     * though both share the same simple name.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.title)
        val cbSelect: AppCompatCheckBox = view.findViewById(R.id.cbSelect)
    }
}
