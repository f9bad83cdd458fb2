/*
 * Empty Fragment subclass; anything extending it gets plain androidx Fragment behaviour and
 * nothing more.
 */
package com.dorsafen.szbjieshuo.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
