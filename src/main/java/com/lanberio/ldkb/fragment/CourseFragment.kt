package com.lanberio.ldkb.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.schedule.ScheduleViewModel
import app.home.today.CourseFragmentBinding
import com.lanberio.ldkb.R

class CourseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: CourseFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_course, container, false)

        // Scoped to the activity, so fragments of the same activity share one ScheduleViewModel.
        // It is null when the fragment is not attached.
        val viewModel: ScheduleViewModel? = activity?.run {
            ViewModelProvider(this)[ScheduleViewModel::class.java]
        }

        binding.viewData = viewModel
        // Lets the layout's observable data refresh while this view is active; observing ends when
        // the view is destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
