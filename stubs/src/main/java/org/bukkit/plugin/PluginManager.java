// Stand-in for the Bukkit API's PluginManager: enables and disables plug-ins and hands each event to the
// @EventHandler methods of the registered listeners that take it.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private record Handler(Plugin plugin, Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	public void callEvent(Object event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (!handler.method().getParameterTypes()[0].isInstance(event)) {
				continue;
			}
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (InvocationTargetException e) {
				Bukkit.getServer().print("[server] could not pass " + event.getClass().getSimpleName() + ": " + e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public void enablePlugin(Plugin plugin) {
		plugin.setEnabled(true);
	}

	/** Disables the plug-in and drops its listeners. */
	public void disablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			plugin.setEnabled(false);
			handlers.removeIf(handler -> handler.plugin() == plugin);
			Bukkit.getServer().print("[server] " + plugin.getName() + " disabled");
		}
	}
}
