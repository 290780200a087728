/*
 * Button that runs a one-second countdown for asking again for a verification code. startCount
 * disables clicks and queues a message to the handler. The handler lowers time, updates the label
 * and requeues itself until time reaches -1, then restores the normal state. release removes the
 * queued message.
 */
package com.ralnefen.ucccycling.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

public class CountButton extends Button {

	public static final int NORMAL_STATE = 0;
	public static final int COUNT_STATE = 1;
	private int state = NORMAL_STATE;
	public int time;
	public MyHandler handler = new MyHandler();

	public CountButton(Context context) {
		this(context, null);
	}

	public CountButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CountButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setState(int state) {
		this.state = state;
	}

	public void update(int time) {
		this.time = time;
		setText();
	}

	@SuppressLint("HandlerLeak")
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Trace: startCount shows 59 and each tick shows one less. The tick after 0 makes time
			// -1 and re-enables the button, about 60 seconds in all.
			if (msg.what == 1) {
				time--;
				if (time == -1) {
					setClickable(true);
					setState(CountButton.NORMAL_STATE);
					setText();
				} else {
					update(time);
					handler.sendEmptyMessageDelayed(1, 1000);
				}
			}
		}
	};

	public void startCount() {
		setState(CountButton.COUNT_STATE);
		setClickable(false);

		time = 60;
		update(time - 1);
		handler.sendEmptyMessageDelayed(1, 1000);
	}



	/**
	 * Drops the pending tick, which stops the countdown loop, and re-enables the button with its
	 * normal text.
	 */
	public void release() {
		this.state = NORMAL_STATE;
		this.time = 0;
		handler.removeMessages(1);
		setClickable(true);
		setText();
	}

	/**
	 * The label depends on state: the normal state shows the fixed prompt, and the count state
	 * appends time in parentheses.
	 */
	public void setText() {
		if (state == NORMAL_STATE) {
			setText("获取验证码");
		} else {
			setText("重新获取" + "(" + time + ")");
		}
	}
}
