// Bukkit stand-in: an in-memory server, also its plugin manager, scheduler and console; main is the console.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {

    private PrintStream out;
    private JavaPlugin plugin;
    private Map<String, StandInPlayer> players = new HashMap<>();
    private List<Listener> listeners = new ArrayList<>();
    private Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long tick;

    public StandInServer(File folder, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        String name = (String) yml.get("name");
        PluginDescriptionFile description = new PluginDescriptionFile(name, String.valueOf(yml.get("version")));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        Method init = JavaPlugin.class.getDeclaredMethod("init", PluginDescriptionFile.class, File.class, Set.class);
        init.setAccessible(true);
        init.invoke(plugin, description, new File(folder, "plugins/" + name), ((Map<?, ?>) yml.get("commands")).keySet());
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "target/server"), System.out);
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        String line = reader.readLine();
        while (line != null && !line.trim().equals("stop")) {
            server.line(line);
            line = reader.readLine();
        }
        server.stop();
    }

    public void line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("join")) {
                players.put(words[1], new StandInPlayer(words[1], Arrays.asList(words).subList(2, words.length), out));
            } else if (words[0].startsWith("/")) {
                command(this, words, 0);
            } else if (words.length > 1) {
                StandInPlayer player = players.get(words[0]);
                if (words[1].startsWith("/")) {
                    command(player, words, 1);
                } else if (words[1].equals("click")) {
                    player.click(Integer.parseInt(words[2]));
                } else if (words[1].equals("rightclick")) {
                    player.rightClick(Integer.parseInt(words[2]), words[3].equals("AIR") ? null : Material.valueOf(words[3]));
                } else if (words[1].equals("hit")) {
                    player.hit(Double.parseDouble(words[2]));
                }
            }
        } catch (RuntimeException e) {
            out.println("Cannot run '" + line + "': " + e);
        }
        tick++;
        for (Runnable task : tasks.getOrDefault(tick, new ArrayList<>())) {
            // Tasks run only when a line advances the tick, and a task's exception escapes line,
            // while Bukkit's scheduler logs it.
            task.run();
        }
        tasks.remove(tick);
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1).toLowerCase();
        plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
    }

    public void stop() {
        plugin.onDisable();
    }

    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public Player getPlayer(String name) {
        // Exact, case-sensitive lookup, while Bukkit also matches names ignoring case or by
        // prefix.
        return players.get(name);
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored even when null, while Bukkit requires an enabled plugin.
        listeners.add(listener);
    }

    public Plugin getPlugin(String name) {
        return plugin.getDescription().getName().equals(name) ? plugin : null;
    }

    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Calls each public @EventHandler whose first parameter accepts the event, in
                // registration order; Bukkit dispatches by event type and priority and honours
                // ignoreCancelled.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // A handler's exception stops the dispatch and propagates, while Bukkit
                        // logs it and goes on to the other handlers.
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(tick + Math.max(delay, 1), due -> new ArrayList<>()).add(task);
        return new BukkitTask() {
        };
    }

    public void sendMessage(String message) {
        out.println(message);
    }

    public String getName() {
        return "CONSOLE";
    }

    public boolean hasPermission(String name) {
        return true;
    }
}
