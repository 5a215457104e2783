package com.albetra.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.albetra.ui.R
import com.albetra.ui.tip.BAFTipView

abstract class BaseFullFragment : BaseFragment() {



	override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {

		val view = super.onCreateView(inflater, container, savedInstanceState)
		// The wrapper layout must contain base_rl_content. If it is missing, the page layout is
		// inflated with no parent.
		val contentGroup = view?.findViewById<ViewGroup>(R.id.base_rl_content)

		// The real page layout goes inside the shared content container
		inflater.inflate(getLayoutIdReal(), contentGroup, true)

		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
	}

	/**
	 * The wrapper layout is fixed, and subclasses give their page through getLayoutIdReal.
	 */
	override fun getLayoutId(): Int {
		return R.layout.bb_base_content
	}


	fun getTipView(): BAFTipView {
		// This throws when the view is gone or tipView is absent.
		return view?.findViewById(R.id.tipView)!!
	}

	fun showNoData() {

		// The content goes INVISIBLE so the tip view shows in its place. Failures are printed, not
		// thrown.
		try {
			(view?.findViewById<RelativeLayout>(R.id.base_rl_content))?.visibility =
					View.INVISIBLE
			view?.findViewById<BAFTipView>(R.id.tipView)?.run {
				this.showNoData()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}

	}

	fun showNetError() {
		try {

			(view?.findViewById<RelativeLayout>(R.id.base_rl_content))?.visibility =
					View.INVISIBLE
			view?.findViewById<BAFTipView>(R.id.tipView)?.run {
				this.showNetError()
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	fun showFail() {
		// Unlike showNoData, this throws when the view is already gone.
		view!!.findViewById<RelativeLayout>(R.id.base_rl_content).visibility =
				View.INVISIBLE

		view?.findViewById<BAFTipView>(R.id.tipView)?.run {
			this.showFail()
		}
	}

	fun showLoading() {
		view!!.findViewById<BAFTipView>(R.id.tipView).showLoading()
	}

	fun hideLoading() {
		try {
			view?.findViewById<BAFTipView>(R.id.tipView)?.hide()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	abstract fun getLayoutIdReal(): Int

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
