// Stand-in for the Bukkit API's PluginManager: keeps the enabled plug-ins and hands events to their listeners.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {

	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	private final Map<String, Plugin> enabled = new HashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	/** The enabled plug-in of that plugin.yml name, else null. */
	public Plugin getPlugin(String name) {
		return enabled.get(name);
	}

	public void enablePlugin(Plugin plugin) {
		enabled.put(plugin.getDescription().getName(), plugin);
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		enabled.remove(plugin.getDescription().getName());
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null && method.getParameterCount() == 1) handlers.add(new Handler(handler.priority(), listener, method));
		}
		handlers.sort(Comparator.comparing(Handler::priority));
	}

	/** Calls each handler that takes this event, LOWEST priority first and MONITOR last. */
	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
