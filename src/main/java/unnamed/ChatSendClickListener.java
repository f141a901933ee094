/*
 * Handles the chat screen's buttons for a ChatbotFragment target: mode 0 sends the typed message
 * and mode 1 resets the input through the fragment's static helper, while other modes throw a
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import app.ui.ids.ViewIds;
import app.chatbot.ui.ChatbotFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ChatSendClickListener
	implements View.OnClickListener
{
	@Override
	public void onClick(View paramView)
	{
		if (mode != 0) {
			switch (mode) {
				case 1:
					ChatbotFragment.resetChatInputStatic((ChatbotFragment)target);
					break;
				default:
					throw null;
			}
		} else {
			EditText chatInput = (EditText)((ChatbotFragment)target)._$_findCachedViewById(ViewIds.chatMessageET);

			// Only send when something was typed
			if (chatInput.length() > 0) {
				ChatbotFragment fragment = (ChatbotFragment)target;

				// The field is looked up again and null-checked before its current text is passed
				// on. An empty field sends nothing, and nothing here clears the field after
				// sending.
				EditText input = (EditText)fragment._$_findCachedViewById(ViewIds.chatMessageET);
				Intrinsics.checkNotNullExpressionValue(input, "chatMessageET");

				ChatbotFragment.sendUserMessageFrom(fragment, input.getText().toString());
			}
		}
	}

	public ChatSendClickListener(int mode, Object target)
	{
		this.mode = mode;
		this.target = target;
	}

	public final int mode;
	public final Object target;
}
