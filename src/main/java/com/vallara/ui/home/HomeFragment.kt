/*
 * Inflates the home layout through view binding and obtains a HomeViewModel scoped to this
 * fragment. The binding is set in onCreateView and cleared in onDestroyView, so binding may only
 * be read while the view exists.
 */
package com.vallara.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallara.databinding.FragmentHomeBinding

class HomeFragment : Fragment() {

    private var homeViewModel: HomeViewModel? = null
    private var _binding: FragmentHomeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        homeViewModel =
                ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root
        init()
        return root
    }

    /**
     * Runs inside onCreateView right after inflation, so binding is already set when the textHome
     * listener is attached.
     */
    private fun init() {
        binding.textHome.setOnClickListener {
        }
    }
    /**
     * Dropping the binding releases the view hierarchy once the fragment's view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
