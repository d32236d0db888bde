// Stand-in for Forge: a plain replacement written for this project, not the real code.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// Listeners kept in registration order; post calls each one whose event type fits.
public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Type generic, Consumer<Event> handler) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || m.getParameterCount() != 1) continue;
            if (Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?> type = m.getParameterTypes()[0];
            if (!Event.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but its parameter is not an Event");
            }
            Type generic = null;
            if (m.getGenericParameterTypes()[0] instanceof ParameterizedType p) {
                generic = p.getActualTypeArguments()[0];
                if (generic instanceof WildcardType) generic = null;
            }
            m.setAccessible(true);
            Object instance = isClass ? null : target;
            listeners.add(new Listener(type, generic, e -> invoke(m, instance, e)));
        }
    }

    private static void invoke(Method m, Object instance, Event e) {
        try {
            m.invoke(instance, e);
        } catch (InvocationTargetException ex) {
            Throwable cause = ex.getCause();
            if (cause instanceof RuntimeException r) throw r;
            if (cause instanceof Error err) throw err;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
        listeners.add(new Listener(eventType, null, e -> consumer.accept((T) e)));
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in registration order with no priorities, unlike Forge, which orders them
        // by EventPriority.
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.type().isInstance(event)) continue;
            if (l.generic() != null && event instanceof GenericEvent<?> g && !l.generic().equals(g.getGenericType())) continue;
            l.handler().accept(event);
        }
        // Always false here, unlike Forge, where post returns true when the event was canceled.
        return false;
    }
}
