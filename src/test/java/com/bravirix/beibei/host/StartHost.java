/*
 * A single JUnit test method serves as an interactive loop. It starts the backend first, so the
 * base URL property is set before the app launches. Each line read from standard input becomes one
 * Host call, and the toast and screen are printed after it. The loop ends at end of input, on
 * quit, or once Host.top is null after the last activity closes.
 */
package com.bravirix.beibei.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start program (./start.sh runs it with JUnitCore; surefire does not pick it up): starts the
 * backend stand-in, launches the app from its launcher activity under Robolectric, prints each screen
 * and takes commands from standard input.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {

    /**
     * Printed at start and again for any unknown command.
     */
    private static final String HELP = "commands: screen | tap <id or text> | type <id> <text> | enter <id> | scroll <id> | refresh <id> | drag <wheel id or item> <items, + up / - down> | back | wait <seconds> | quit";

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in at " + Host.backend().baseUrl());
        PhonePhotos.install();
        Host.launchApp();
        show();
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (Host.top() != null && (line = prompt(in)) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            // A limit of 3 keeps the rest of the line, spaces included, as typed text: "type
            // search red shoes" gives parts [type, search, red shoes].
            String[] parts = line.split("\\s+", 3);
            // arg is everything after the first space, so a spec with spaces such as "Sign in"
            // reaches tap whole.
            String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
            try {
                switch (parts[0]) {
                    case "screen": break;
                    case "tap": Host.tap(arg); break;
                    case "type": Host.type(parts[1], parts.length > 2 ? parts[2] : ""); break;
                    case "enter": Host.enter(arg); break;
                    case "scroll": Host.scroll(arg); break;
                    case "refresh": Host.refresh(arg); break;
                    // A missing count or a non-number throws a RuntimeException, which is caught
                    // below and printed.
                    case "drag": Host.drag(parts[1], Integer.parseInt(parts[2])); break;
                    case "back": Host.back(); break;
                    // Seconds may be fractional: 1.5 becomes 1500 ms.
                    case "wait": Host.settle((long) (Double.parseDouble(arg) * 1000)); break;
                    case "quit": Host.backend().stop(); return;
                    // Continue skips show, so only the help text is printed.
                    default: System.out.println(HELP); continue;
                }
            } catch (RuntimeException e) {
                // The screen is still shown after an error, so the state after a failed command is
                // visible.
                System.out.println("! " + e.getMessage());
            }
            show();
        }
        System.out.println("(the app is closed)");
        Host.backend().stop();
    }

    /**
     * Returns null at end of input, which ends the loop.
     */
    private static String prompt(BufferedReader in) throws Exception {
        System.out.print("> ");
        System.out.flush();
        return in.readLine();
    }

    private static void show() {
        CharSequence toast = Host.newToast();
        if (toast != null) System.out.println("(toast) " + toast);
        System.out.print(Host.screen());
    }
}
