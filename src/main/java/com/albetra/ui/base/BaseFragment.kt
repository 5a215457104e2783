package com.albetra.ui.base

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.albetra.ui.dialog.DialogUtil

abstract class BaseFragment : Fragment() {
	
	lateinit var mContext: Activity
	lateinit var contentView: View

	private lateinit var progressDialog: Dialog

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The host activity is required here and stored in mContext, which getLayoutView and the
		// progress dialog use later.
		this.activity?.let {
			mContext = it
		} ?: throw NullPointerException()
	}

	abstract fun getLayoutId(): Int

	open fun getLayoutView(): View {
		return View(mContext)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The dialog exists only from here on, so calling showLoadingDialog or hideLoadingDialog
		// before onViewCreated throws on the unset lateinit.
		progressDialog = DialogUtil.createProgressDialog(mContext, "加载中")
		initObserver()
	}

	open fun initObserver() {}

	override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View? {
		val layoutId = getLayoutId()
		// Without a layout resource, fall back to a view built in code
		contentView = if (layoutId != 0) {
			inflater.inflate(layoutId, container, false)
		} else {
			val view = getLayoutView()
			// The code-built view borrows the container's own layout params. With no container,
			// they stay null.
			view.layoutParams = container?.layoutParams
			view
		}
		return contentView
	}

	override fun onResume() {
		super.onResume()
	}

	override fun onPause() {
		super.onPause()
	}

	override fun onStop() {
		super.onStop()
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	fun isCreateFinish(): Boolean {
		// This is true only while a view exists and the host is attached and not being removed.
		return null != view && !isUIStateLost
	}


	fun replace(@IdRes resid: Int, fragment: Fragment) {
		// Commits are allowed after state is saved, but such a change may be lost when the host is
		// restored.
		childFragmentManager.beginTransaction().replace(resid, fragment)
				.commitAllowingStateLoss()
	}

	fun add(@IdRes resid: Int, fragment: Fragment) {
		childFragmentManager.beginTransaction().add(resid, fragment)
				.commitAllowingStateLoss()
	}

	fun add(@IdRes resid: Int, fragment: Fragment, tag: String?) {
		childFragmentManager.beginTransaction().add(resid, fragment, tag)
				.commitAllowingStateLoss()
	}

	fun remove(fragment: Fragment) {
		childFragmentManager.beginTransaction().remove(fragment)
				.commitAllowingStateLoss()
	}

	fun show(fragment: Fragment) {
		childFragmentManager.beginTransaction().show(fragment)
				.commitAllowingStateLoss()
	}

	fun hide(fragment: Fragment) {
		childFragmentManager.beginTransaction().hide(fragment)
				.commitAllowingStateLoss()
	}

	fun showWithAnim(fragment: Fragment, enter: Int, exit: Int) {
		childFragmentManager.beginTransaction().setCustomAnimations(enter, exit)
				.show(fragment).commitAllowingStateLoss()
	}

	fun hideWithAnim(fragment: Fragment, enter: Int, exit: Int) {
		childFragmentManager.beginTransaction().setCustomAnimations(enter, exit)
				.hide(fragment).commitAllowingStateLoss()
	}

	/**
	 * Queued child commits run now. Any error is printed and reported as false.
	 */
	fun executePendingTransactions(): Boolean {
		var executed = false
		try {
			executed = childFragmentManager.executePendingTransactions()
		} catch (e: Throwable) {
			e.printStackTrace()
		}
		return executed
	}


	val isUIStateLost: Boolean
		get() = null == activity || isRemoving || isDetached

	/**
	 * The fragment's view, which exists from onCreateView until onDestroyView; throws outside that.
	 */
	fun requireView(): View {
		return view ?: throw IllegalStateException("Fragment $this has no view")
	}

	fun <T : View?> findViewById(@IdRes id: Int): T {
		return contentView.findViewById(id)
	}

	protected fun openActivity(pClass: Class<out Activity?>?, pBundle: Bundle? = null) {
		val intent = Intent(context, pClass)
		// Extras are added only when a bundle is given.
		if (pBundle != null) {
			intent.putExtras(pBundle)
		}
		startActivity(intent)
	}


	protected fun showLoadingDialog() {
		// This guard stops repeated calls from showing the dialog twice.
		if (!progressDialog.isShowing) {
			progressDialog.show()
		}
	}

	fun hideLoadingDialog() {
		DialogUtil.hideDialog(progressDialog)
	}
}
