package com.tsou.share.library;

import android.support.v4.app.Fragment;

/** The share page; FragmentHelper sends a chooser instead of showing it. */
public class ShareFragment extends Fragment {
}
