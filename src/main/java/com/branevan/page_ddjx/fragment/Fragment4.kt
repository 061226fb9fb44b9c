/*
 * Fragment that only inflates the fragment4 layout and has no logic of its own.
 */
package com.branevan.page_ddjx.fragment

import androidx.fragment.app.Fragment
import com.branevan.page_ddjx.R

class Fragment4 : Fragment(R.layout.fragment4)
