/*
 * Runs the app interactively under Robolectric: one JUnit test picks the launcher activity from
 * the launcher system property, wraps it in a Host, then maps the first word of each
 * standard-input line to one Host call until end of input or quit. A Throwable from a command is
 * printed and the loop goes on, so a bad line never ends the session.
 */
package com.obratia.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the app under Robolectric, its host here, as a device's launcher does (run.sh), then reads commands from
 * standard input, one a line, as the README's table lists them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppRunner {
    @Test
    public void run() throws Exception {
        // Only the exact value registers picks the registers splash; any other value, or none,
        // starts this app's splash.
        Class<? extends Activity> launcher = "registers".equals(System.getProperty("launcher"))
                ? com.obmeren.registers.ui.splash.SplashActivity.class
                : com.obratia.app.ui.splash.SplashActivity.class;
        Host host = new Host(launcher);
        System.out.println("started " + host.top().getClass().getName() + "; commands as the README lists them");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            // At most three parts, so the last keeps its spaces, as the text for type and sms
            // needs.
            String[] w = line.trim().split(" ", 3);
            try {
                switch (w[0]) {
                    case "screen":
                        if (w.length > 1) {
                            // The rest of the line after the command word goes to picture.
                            host.picture(line.trim().substring(7).trim());
                        }
                        System.out.print(host.describe() + host.toasts());
                        break;
                    case "tap": host.tap(w[1]); break;
                    case "tap-text": host.tapText(line.trim().substring(9).trim()); break;
                    case "type": host.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "type-hint":
                        // The appended = makes the split always give two parts: "Name=Asha"
                        // becomes "Name" and "Asha=", whose trailing = is then removed, and a line
                        // with no = types an empty value.
                        String[] hint = (line.trim().substring(9) + "=").split("=", 2);
                        host.typeHint(hint[0].trim(), hint[1].replaceAll("=$", "").trim());
                        break;
                    case "camera": host.camera(line.trim().substring(6).trim()); break;
                    case "item": host.item(w[1], Integer.parseInt(w[2])); break;
                    // The numbers after the view name may be separated by several spaces.
                    case "key": host.key(w[1], java.util.Arrays.stream(w[2].trim().split(" +")).mapToInt(Integer::parseInt).toArray()); break;
                    case "swipe": host.swipe(w[1], w[2].trim()); break;
                    case "scan": host.scan(line.trim().substring(5).trim()); break;
                    case "menu": host.menu(w[1]); break;
                    case "back": host.back(); break;
                    case "pull": host.pull(w[1]); break;
                    case "date": host.date(w[1]); break;
                    case "wait": host.waitMs(Long.parseLong(w[1])); break;
                    case "skip": host.skipMs(Long.parseLong(w[1])); break;
                    case "sms": host.sms(w[1], w.length > 2 ? w[2] : ""); break;
                    case "web-link": host.webLink(w[1], w[2]); break;
                    case "draw":
                        // Unlike the others, draw splits on every run of whitespace: a name, an
                        // index, then any number of points.
                        String[] d = line.trim().split("\\s+");
                        host.draw(d[1], Integer.parseInt(d[2]), java.util.Arrays.copyOfRange(d, 3, d.length));
                        break;
                    case "": break;
                    default: System.out.println("unknown command: " + w[0]);
                }
            } catch (Throwable e) {
                // A missing argument, for one, fails as an ArrayIndexOutOfBoundsException and is
                // reported here.
                System.out.println("error: " + e);
            }
        }
    }
}
