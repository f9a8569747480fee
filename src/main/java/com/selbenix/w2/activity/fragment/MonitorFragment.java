/*
 * Fragment whose view is a single button that starts MonitorListActivity from the hosting
 * activity.
 */
package com.selbenix.w2.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbenix.w19.R;
import com.selbenix.w2.biz.MonitorListActivity;

/**
 * Remote monitoring tab of MainControlActivity: one button that opens the camera list.
 */
public class MonitorFragment extends Fragment {

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View mView = inflater.inflate(R.layout.fragment_monitor, container,
				false);
		mView.findViewById(R.id.monitor_open_list).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The hosting activity serves as the Intent's context.
						startActivity(new Intent(getActivity(),
								MonitorListActivity.class));
					}
				});
		return mView;
	}
}
