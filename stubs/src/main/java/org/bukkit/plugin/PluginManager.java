// Stand-in for Bukkit's PluginManager, not the real API: calls each registered @EventHandler method whose parameter takes the event.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();

	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method method : listener.getClass().getMethods())
			if(method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
	}

	/** An exception in a handler is logged, not thrown. */
	public void callEvent(Object event){
		for(Map.Entry<Method, Listener> handler : handlers.entrySet()){
			if(!handler.getKey().getParameterTypes()[0].isInstance(event)) continue;
			try{
				handler.getKey().invoke(handler.getValue(), event);
			}catch(ReflectiveOperationException e){
				Throwable thrown = e.getCause() == null ? e : e.getCause();
				Bukkit.getServer().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.getKey(), thrown);
			}
		}
	}
}
