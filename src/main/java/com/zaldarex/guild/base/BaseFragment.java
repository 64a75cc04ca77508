package com.zaldarex.guild.base;

import android.support.v4.app.Fragment;

/**
 * The app's fragments.
 */
public class BaseFragment extends Fragment {
}
