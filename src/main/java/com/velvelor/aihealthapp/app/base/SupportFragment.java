package com.velvelor.aihealthapp.app.base;

import androidx.fragment.app.Fragment;

/**
 * The common type of the app's fragments, held in SupportFragment[] by the tabbed screens.
 */
public abstract class SupportFragment extends Fragment {
}
