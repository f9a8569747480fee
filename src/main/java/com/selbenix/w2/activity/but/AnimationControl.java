/*
 * Builds a pulse animation that shrinks the view to 80 percent around its centre over 500 ms and
 * back again, repeating until it is cancelled.
 */
package com.selbenix.w2.activity.but;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 布防/撤防/留守按下后的等待动画: 图标一直缩放, 直到收到状态
 */
public class AnimationControl {

	public static ScaleAnimation stratAnimation() {
		ScaleAnimation as = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		as.setDuration(500);
		as.setRepeatCount(Animation.INFINITE);
		as.setRepeatMode(Animation.REVERSE);
		return as;
	}
}
