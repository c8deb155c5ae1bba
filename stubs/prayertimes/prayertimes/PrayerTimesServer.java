/*
 * Stand-in for the prayer times server, which can't be reached here: an HTTP server on 127.0.0.1
 * that answers GET /<country>/yearly/<n>.json with each day of this year, computed by adhan for the
 * country's capital; n is 1 to 7 in the order of the app's standards; else 404.
 */
package prayertimes;

import static com.batoulapps.adhan.CalculationMethod.*;

import com.batoulapps.adhan.*;
import com.batoulapps.adhan.data.DateComponents;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.*;

public class PrayerTimesServer {

    private record Place(double latitude, double longitude, String zone) {
    }

    private static final Map<String, Place> PLACES = Map.of(
            "bangladesh", new Place(23.8103, 90.4125, "Asia/Dhaka"),
            "pakistan", new Place(33.6844, 73.0479, "Asia/Karachi"),
            "saudiarabia", new Place(24.7136, 46.6753, "Asia/Riyadh"),
            "unitedkingdom", new Place(51.5074, -0.1278, "Europe/London"),
            "unitedstates", new Place(38.9072, -77.0369, "America/New_York"));

    /** Egyptian, Karachi (Shafi), Karachi (Hanafi), ISNA, MWL, Umm Al-Qura, Fixed Isha. */
    private static final CalculationMethod[] METHODS = {EGYPTIAN, KARACHI, KARACHI, NORTH_AMERICA,
            MUSLIM_WORLD_LEAGUE, UMM_AL_QURA, MUSLIM_WORLD_LEAGUE};

    private static final Pattern PATH = Pattern.compile("/(\\w+)/yearly/([1-7])\\.json");

    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public PrayerTimesServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Matcher matcher = PATH.matcher(path);
        if (matcher.matches() && PLACES.containsKey(matcher.group(1))) {
            byte[] body = yearly(PLACES.get(matcher.group(1)), Integer.parseInt(matcher.group(2)))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    private static String yearly(Place place, int standard) {
        Coordinates coordinates = new Coordinates(place.latitude, place.longitude);
        CalculationParameters parameters = METHODS[standard - 1].getParameters();
        if (standard == 3) {
            parameters.madhab = Madhab.HANAFI;
        } else if (standard == 7) {
            parameters.ishaInterval = 90;
        }
        SimpleDateFormat time = new SimpleDateFormat("h:mm a", Locale.US);
        time.setTimeZone(TimeZone.getTimeZone(place.zone));
        List<Map<String, String>> items = new ArrayList<>();
        LocalDate day = LocalDate.now().withDayOfYear(1);
        for (int year = day.getYear(); day.getYear() == year; day = day.plusDays(1)) {
            PrayerTimes times = new PrayerTimes(coordinates,
                    new DateComponents(year, day.getMonthValue(), day.getDayOfMonth()), parameters);
            items.add(Map.of("date_for", day.toString(),
                    "fajr", format(time, times.fajr), "dhuhr", format(time, times.dhuhr),
                    "asr", format(time, times.asr), "maghrib", format(time, times.maghrib),
                    "isha", format(time, times.isha)));
        }
        return new Gson().toJson(Map.of("items", items));
    }

    private static String format(SimpleDateFormat time, Date date) {
        return time.format(date).toLowerCase(Locale.US);
    }
}
