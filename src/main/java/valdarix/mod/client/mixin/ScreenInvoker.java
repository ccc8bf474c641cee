package valdarix.mod.client.mixin;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Lets ExampleClientMixin reach the screen's protected font and widget list. */
@Mixin(Screen.class)
public interface ScreenInvoker {
	@Invoker
	Font invokeGetFont();

	@Invoker
	<T> T invokeAddRenderableWidget(T widget);
}
