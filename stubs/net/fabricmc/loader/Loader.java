/*
 * Bootstraps Mixin once, adds each config named under "mixins" in fabric.mod.json, and runs the
 * game's Main through a child-first class loader that passes every class outside java. and org.
 * through the Mixin transformer; unlike Fabric Loader, it calls no mod entrypoints, and later
 * calls reuse the same loader and its loaded classes.
 */
package net.fabricmc.loader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

import com.google.gson.*;

/** Stand-in for the mod loader and Mixin's host: adds the mixin configs that fabric.mod.json names, loads the game through Mixin. */
public class Loader extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
	private static final ClassLoader PARENT = Loader.class.getClassLoader();
	private static IConsumer<Phase> phase;
	private static ClassLoader game;
	private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

	public static void main(String[] args) throws Throwable {
		if (game == null) {
			MixinBootstrap.init();
			for (JsonElement config : new JsonParser().parse(new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json"))).getAsJsonObject().getAsJsonArray("mixins"))
				Mixins.addConfiguration(config.getAsString());
			MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
			phase.accept(Phase.DEFAULT);
			IMixinTransformer transformer = ((Loader) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
			// Child-first for the game and mods, so their classes pass through Mixin.
			game = new ClassLoader(PARENT) {
				protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
					if (name.matches("(java|org)\\..*")) return super.loadClass(name, resolve);
					Class<?> loaded = findLoadedClass(name);
					if (loaded != null) return loaded;
					byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
					return defineClass(name, bytes, 0, bytes.length);
				}
			};
		}
		game.loadClass("net.minecraft.client.main.Main").getMethod("main", String[].class).invoke(null, (Object) args);
	}

	private static byte[] bytes(String name) throws ClassNotFoundException {
		try {
			return PARENT.getResourceAsStream(name.replace('.', '/') + ".class").readAllBytes();
		} catch (Exception e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	public String getName() { return "Loader"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return null; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }

	// Keeps the setter that moves Mixin on to the DEFAULT phase.
	public void wire(Phase phase, IConsumer<Phase> phaseConsumer) { Loader.phase = phaseConsumer; }

	// The inherited logger drops Mixin's errors too.
	protected ILogger createLogger(String name) { return new LoggerAdapterConsole(name); }

	public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, true, 0); }

	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
		ClassNode node = new ClassNode();
		new ClassReader(bytes(name)).accept(node, readerFlags);
		return node;
	}

	// Mixin's global properties, in a map.
	record Key(String name) implements IPropertyKey {}

	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
	public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
	public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }
}
