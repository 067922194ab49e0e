/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.client.eventbus;

import com.google.inject.Singleton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Hands each posted event to the @Subscribe methods that take its type. */
@Singleton
public class EventBus {
    private final List<Object> owners = new ArrayList<>();
    private final List<Method> methods = new ArrayList<>();

    public void register(Object object) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    method.setAccessible(true);
                    owners.add(object);
                    methods.add(method);
                }
            }
        }
    }

    /** An exception thrown by a subscriber is printed, and the post goes on. */
    public void post(Object event) {
        for (int i = 0; i < methods.size(); i++) {
            Method method = methods.get(i);
            if (method.getParameterTypes()[0] != event.getClass()) {
                continue;
            }
            try {
                method.invoke(owners.get(i), event);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
