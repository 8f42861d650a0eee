package com.lanberio.ldkb.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.schedule.ScheduleViewModel
import app.home.today.ScheduleBinding
import com.lanberio.ldkb.R

class TodayFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ScheduleBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_today, container, false)
        // This is the same activity-scoped ScheduleViewModel that other fragments of this activity
        // get, so they share one schedule state. It is null when the fragment is detached.
        val viewModel: ScheduleViewModel? = activity?.run {
            ViewModelProvider(this)[ScheduleViewModel::class.java]
        }

        binding.viewData = viewModel
        // Needed for bound observable data in fragment_today to update while this view is active;
        // observing ends when the view is destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }


}
