package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.input.*;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's text field: it edits at the end and tells the responder. */
public class EditBox {
	public final int x, y, width, height;
	public String value = "";
	public Component hint;
	public boolean focused;
	private int maxLength = 32;
	private Consumer<String> responder = text -> {};

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setValue(String text) {
		value = text.substring(0, Math.min(text.length(), maxLength));
		responder.accept(value);
	}

	public String getValue() { return value; }
	public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
	public void setHint(Component hint) { this.hint = hint; }
	public void setResponder(Consumer<String> responder) { this.responder = responder; }
	public boolean isFocused() { return focused; }
	public void setFocused(boolean focused) { this.focused = focused; }

	// Backspace deletes the last character; no other key is taken.
	public boolean keyPressed(KeyEvent event) {
		if (event.key() != 259) return false;
		if (!value.isEmpty()) setValue(value.substring(0, value.length() - 1));
		return true;
	}

	/**
	 * Appends any codepoint even while unfocused, unlike Minecraft's EditBox, which takes
	 * characters only when focused and editable.
	 */
	public boolean charTyped(CharacterEvent event) {
		setValue(value + Character.toString(event.codepoint()));
		return true;
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		return event.x() >= x && event.x() < x + width && event.y() >= y && event.y() < y + height;
	}

	// A drag or release moves the selection.
	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) { return true; }
	public boolean mouseReleased(MouseButtonEvent event) { return true; }
}
