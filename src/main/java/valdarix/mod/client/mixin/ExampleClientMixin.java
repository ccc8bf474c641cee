/*
 * Adds a search box above container screens and dims every occupied slot whose item does not match
 * the typed text. The init hook builds the box and records its bounds. The key, character and
 * mouse hooks pass input to the box only while it has focus or the pointer is over it, and they
 * keep the shared lowercase search text current. The render hook then shades each slot that fails
 * the match. The search text is static, so it carries over from one screen to the next and is
 * cleared only when the client level object changes.
 */
package valdarix.mod.client.mixin;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractContainerScreen.class)
public abstract class ExampleClientMixin {
	@Unique
	private EditBox searchField;
	@Unique
	private static String searchText = "";
	@Unique
	private static ClientLevel lastLevel = null;
	@Unique
	private AbstractContainerMenu currentMenu;
	@Unique
	private int searchX, searchY, searchWidth, searchHeight;
	/**
	 * Drives this mixin's own double-click test: two presses inside the box less than 300 ms apart
	 * and under 4 px apart on each axis.
	 */
	@Unique
	private long lastClickTime = 0;
	@Unique
	private double lastClickX = 0, lastClickY = 0;
	/**
	 * Set by a press inside the box, so that drags and the release are still sent to the box after
	 * the pointer leaves it; cleared by the release or by a press outside.
	 */
	@Unique
	private boolean searchFieldInteraction = false;

	@Shadow
	protected int leftPos;

	@Shadow
	protected int topPos;

	@Shadow
	protected int imageWidth;

	@Shadow
	public abstract AbstractContainerMenu getMenu();

	/**
	 * Runs after every init of the screen, so the box is rebuilt each time and refilled from the
	 * shared search text.
	 */
	@Inject(method = "init", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        ClientLevel currentLevel = Minecraft.getInstance().level;
        if (currentLevel != lastLevel) {
            searchText = "";
            lastLevel = currentLevel;
        }

        // Span the background width of the container screen
        int fieldWidth = this.imageWidth - 16; // 8 px padding on each side
        int fieldX = this.leftPos + 8;

        // Places the box 24 px above the container background, but never above y = 4; with topPos
        // 10 the result is max(-14, 4) = 4.
        int fieldY = Math.max(this.topPos - 24, 4);
        this.searchField = new EditBox(
            ((ScreenInvoker) this).invokeGetFont(),
                fieldX,
                fieldY,
            fieldWidth,
            18,
            Component.literal("Search")
        );

        this.searchField.setMaxLength(128);
        this.searchField.setValue(searchText);
        this.searchField.setHint(Component.literal("Search..."));
        // Keeps the shared text lowercase whenever the box's value changes through the widget.
        this.searchField.setResponder(text -> {
            searchText = text.toLowerCase(Locale.ROOT);
        });

        // Cached for the render hook, which falls back to getMenu() if this is still null.
        this.currentMenu = this.getMenu();
        ((ScreenInvoker) this).invokeAddRenderableWidget(this.searchField);

        // store positions for input handling
        searchX = fieldX;
        searchY = fieldY;
        searchWidth = fieldWidth;
        searchHeight = 18;
        // do not auto-focus the search field by default
        // leave focus to the container/screen so the inventory remains interactable
    }

	/**
	 * Draws after the screen contents, so the shading lies over the items; an empty search leaves
	 * every slot undimmed.
	 */
	@Inject(method = "extractContents", at = @At("TAIL"))
    private void onRender(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickDelta, CallbackInfo ci) {
        if (searchText == null || searchText.isEmpty()) {
            return;
        }

        if (currentMenu == null) {
            currentMenu = this.getMenu();
            if (currentMenu == null) {
                return;
            }
        }

        for (Slot slot : currentMenu.slots) {
            ItemStack item = slot.getItem();
            if (item.isEmpty()) {
                continue;
            }

            if (!matchesSearch(item)) {
                // Slot coordinates are relative to the container background, so leftPos and topPos
                // turn them into screen coordinates.
                int x = this.leftPos + slot.x;
                int y = this.topPos + slot.y;
                // Semi-transparent black (alpha 0x88 in ARGB) over the 16x16 item area of the
                // slot.
                graphics.fill(x, y, x + 16, y + 16, 0x88000000);
            }
        }
    }

	/**
	 * Returning true here cancels the screen's own key handling; keys the box does not consume
	 * still reach the screen.
	 */
	@Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void onKeyPressed(KeyEvent keyEvent, CallbackInfoReturnable<Boolean> cir) {
        // only consume keys if the search field currently has focus
        if (this.searchField == null || !this.searchField.isFocused()) {
            return;
        }

        // swallow the inventory key so typing it into the search field doesn't close the screen
        if (Minecraft.getInstance().options.keyInventory.matches(keyEvent)) {
            cir.setReturnValue(true);
            return;
        }

        // When the box consumes the key, for example a deletion, the shared text is refreshed from
        // the box and the screen does not see the key.
        if (this.searchField.keyPressed(keyEvent)) {
            searchText = this.searchField.getValue().toLowerCase(Locale.ROOT);
            cir.setReturnValue(true);
        }
    }

	@Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void onMouseClicked(MouseButtonEvent event, boolean doubleClick, CallbackInfoReturnable<Boolean> cir) {
        if (this.searchField == null) return;

        double mx = event.x();
        double my = event.y();
        boolean inside = mx >= searchX && mx <= searchX + searchWidth && my >= searchY && my <= searchY + searchHeight;

        if (inside) {
            long now = System.currentTimeMillis();
            // Ignores the doubleClick argument and uses the timing and distance fields instead.
            boolean isDouble = now - lastClickTime < 300 && Math.abs(mx - lastClickX) < 4 && Math.abs(my - lastClickY) < 4;

            boolean handled = false;
            // An exception from the widget is printed and the click is treated as unhandled, so
            // focus and double-click handling still run.
            try {
                handled = this.searchField.mouseClicked(event, doubleClick);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // Focus is given to the box even if the widget did not report the click as handled.
            searchFieldInteraction = true;
            // ensure focus on the widget and notify the parent screen so focus follows the widget
            this.searchField.setFocused(true);
            ((AbstractContainerEventHandler) (Object) this).setFocused(this.searchField);

            // A double click empties the box and the search; resetting lastClickTime stops a third
            // click from counting as another double.
            if (isDouble) {
                this.searchField.setValue("");
                searchText = "";
                lastClickTime = 0;
            } else {
                lastClickTime = now;
                lastClickX = mx;
                lastClickY = my;
            }

            // An unhandled click inside the box is not cancelled and still reaches the container
            // screen.
            if (handled) {
                cir.setReturnValue(true);
            }
            return;
        }

        // click outside the search field: clear focus and clear screen focus so container is interactive
        searchFieldInteraction = false;
        if (this.searchField.isFocused()) {
            this.searchField.setFocused(false);
            // clear the parent screen's focused element so the container regains control
            ((AbstractContainerEventHandler) (Object) this).setFocused(null);
        }
    }

	@Inject(method = "mouseDragged", at = @At("HEAD"), cancellable = true)
    private void onMouseDragged(MouseButtonEvent event, double dragX, double dragY, CallbackInfoReturnable<Boolean> cir) {
        if (this.searchField == null) return;
        boolean inside = event.x() >= searchX && event.x() <= searchX + searchWidth && event.y() >= searchY && event.y() <= searchY + searchHeight;
        // The drag goes to the box when the press began in it or the pointer is over it.
        if (!searchFieldInteraction && !inside) return;
        boolean handled = false;
        try {
            handled = this.searchField.mouseDragged(event, dragX, dragY);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (handled) cir.setReturnValue(true);
    }

	@Inject(method = "mouseReleased", at = @At("HEAD"), cancellable = true)
    private void onMouseReleased(MouseButtonEvent event, CallbackInfoReturnable<Boolean> cir) {
        if (this.searchField == null) return;
        boolean inside = event.x() >= searchX && event.x() <= searchX + searchWidth && event.y() >= searchY && event.y() <= searchY + searchHeight;
        if (!searchFieldInteraction && !inside) {
            searchFieldInteraction = false;
            return;
        }
        boolean handled = false;
        try {
            handled = this.searchField.mouseReleased(event);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The release ends the interaction whether or not the box handled it.
        searchFieldInteraction = false;
        if (handled) cir.setReturnValue(true);
    }

	// optional injection (require = 0): skipped if the target method is absent
	@Inject(method = "charTyped", at = @At("HEAD"), cancellable = true, require = 0)
    private void onCharTyped(CharacterEvent characterEvent, CallbackInfoReturnable<Boolean> cir) {
        // only forward characters when the search field has focus
        if (this.searchField != null && this.searchField.isFocused()) {
            if (this.searchField.charTyped(characterEvent)) {
                searchText = this.searchField.getValue().toLowerCase(Locale.ROOT);
                cir.setReturnValue(true);
            }
        }
    }

	/**
	 * Case-insensitive substring test: "ston" matches an item named "Cobblestone". Runs for every
	 * occupied slot on every frame while a search is set, and builds tooltips only when the name
	 * does not match.
	 */
	private boolean matchesSearch(ItemStack stack) {
        final String search = searchText;
        if (search == null || search.isEmpty()) {
            return true;
        }

        String name = stack.getDisplayName().getString().toLowerCase(Locale.ROOT);
        if (name.contains(search)) {
            return true;
        }

        // Without a player the tooltip cannot be built, so only the display name is checked.
        Player player = Minecraft.getInstance().player;
        if (player == null) {
            return false;
        }

        // Uses the current level for the tooltip context and the normal, non-advanced tooltip
        // flag, so only lines from a normal tooltip are searched.
        Item.TooltipContext context = Item.TooltipContext.of(Minecraft.getInstance().level);
        for (Component line : stack.getTooltipLines(context, player, TooltipFlag.Default.NORMAL)) {
            String text = line.getString().toLowerCase(Locale.ROOT);
            if (text.contains(search)) {
                return true;
            }
        }

        return false;
    }
}
