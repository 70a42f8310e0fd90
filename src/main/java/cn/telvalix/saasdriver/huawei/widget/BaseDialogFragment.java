/*
 * Base for dialog fragments whose content comes from a subclass layout. onCreate picks a no-title
 * theme, full-screen when isFullScreen returns true. onCreateView sets the window's enter and exit
 * animation from getAnim, clears the window background, inflates getLayoutId and binds ButterKnife
 * views. onViewCreated then calls initData. The binding is released in onDestroyView, so bound
 * views must not be used after that point.
 */
package cn.telvalix.saasdriver.huawei.widget;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.telvalix.saasdriver.R;

public abstract class BaseDialogFragment extends DialogFragment {

	private Unbinder unbinder;

	/**
	 * Default animation code; subclasses change the animation by overriding getAnim, since nothing
	 * here assigns this field after construction.
	 */
	private int animType = ANIM_RIGHT_TO_LEFT;

	protected static final int ANIM_LEFT_TO_RIGHT = 1;

	protected static final int ANIM_RIGHT_TO_LEFT = 2;

	protected static final int ANIM_BOTTOM_TO_TOP = 3;

	protected static final int ANIM_TOP_TO_BOTTOM = 4;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.isFullScreen()) {
			setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		} else {
			setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar);
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Dialog dialog = getDialog();
		// With no dialog, for example when showsDialog is false, nothing is inflated and no view
		// is returned.
		if (dialog == null) {
			return null;
		}
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A getAnim value outside the four codes leaves the window's animation unchanged.
		if(getAnim()==ANIM_RIGHT_TO_LEFT){
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimRightToLeft;
		}else if(getAnim()==ANIM_LEFT_TO_RIGHT){
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimLeftToRight;
		}else if(getAnim()==ANIM_BOTTOM_TO_TOP){
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimBottomToTop;
		}else if(getAnim()==ANIM_TOP_TO_BOTTOM){
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnimTopToBottom;
		}

		// Color 0 is fully transparent, so only the inflated layout's own background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View root = inflater.inflate(getLayoutId(), container, false);
		unbinder = ButterKnife.bind(this, root);
		return root;
	}

	protected int getAnim(){
		return animType;
	}
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		initData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	protected abstract int getLayoutId();

	protected abstract void initData();

	protected boolean isFullScreen() {
		return false;
	}

}
