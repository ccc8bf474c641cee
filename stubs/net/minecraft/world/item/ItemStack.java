package net.minecraft.world.item;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's item stack: a name, then more tooltip lines; no name is no item. */
public class ItemStack {
	private final List<Component> tooltip;

	public ItemStack(String... lines) { tooltip = Stream.of(lines).map(Component::literal).toList(); }

	public boolean isEmpty() { return getDisplayName().getString().isEmpty(); }
	public Component getDisplayName() { return tooltip.get(0); }
	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) { return tooltip; }
}
