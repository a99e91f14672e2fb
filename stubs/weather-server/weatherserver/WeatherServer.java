/*
 * WeatherServer: a stand-in for the remote services the app calls, which cannot be reached here:
 * the AccuWeather-style REST API behind WeatherApi's relative paths, api.waqi.info (/search/ and
 * /feed/.../), the encrypted app-list config (/data) with the icons it names (/icons/N.png), and a
 * radar map page (/radar?lat=..&lon=..). JDK 17 only, no libraries.
 * Every answer is computed from cities.csv, the request and the current time (nothing is canned):
 * weather is a deterministic function of (lat, lon, time) - climate from latitude and season, a
 * diurnal cycle, smooth pseudo-random cloud/rain fields, the sun's position - in F, mi/h, miles, inches.
 * Run:   java stubs/weather-server/weatherserver/WeatherServer.java [port]   (default 8080, binds 127.0.0.1)
 * Tests: HttpServer s = weatherserver.WeatherServer.start(0); ... s.stop(0);
 * Cities: -Dweather.cities=FILE, else stubs/weather-server/cities.csv (from the working dir),
 * else the classpath resource /weatherserver/cities.csv.
 */
package weatherserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneOffsetTransition;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class WeatherServer {

    /** One row of cities.csv. */
    public record City(String key, String localName, String englishName, String areaId, String area, String areaType,
                       String countryId, String country, String regionId, String region, double lat, double lon, ZoneId zone) {}

    static volatile List<City> cities = List.of();

    public static void main(String[] args) throws IOException {
        HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("WeatherServer (stand-in weather API): " + cities.size() + " cities on http://127.0.0.1:" + s.getAddress().getPort() + "/");
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port) and returns it; stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        cities = loadCities();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", WeatherServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "weather-server"); t.setDaemon(true); return t; }));
        server.start();
        return server;
    }

    static List<City> loadCities() throws IOException {
        Path file = Path.of(System.getProperty("weather.cities", "stubs/weather-server/cities.csv"));
        InputStream in = Files.exists(file) ? Files.newInputStream(file) : WeatherServer.class.getResourceAsStream("/weatherserver/cities.csv");
        if (in == null) throw new FileNotFoundException(file + " (nor classpath /weatherserver/cities.csv)");
        List<City> list = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#") || line.startsWith("key,")) continue;
                String[] f = line.split(",", -1);
                for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
                list.add(new City(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9],
                        Double.parseDouble(f[10]), Double.parseDouble(f[11]), ZoneId.of(f[12])));
            }
        }
        return List.copyOf(list);
    }

    // ---------------------------------------------------------------- HTTP

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String p = ex.getRequestURI().getPath();
            String host = Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1:" + ex.getLocalAddress().getPort());
            // Only q, keyword, lat and lon are read from the query. Unlike AccuWeather's API,
            // metric=true does not switch to metric units, language does not localise the text,
            // and details does not add or remove fields. No apikey is asked for. Unlike WAQI, no
            // token is checked.
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            long now = Instant.now().getEpochSecond();
            Matcher m;
            // Current conditions are answered with the hourly-forecast object for the current
            // minute. AccuWeather's current conditions instead carry WeatherText and
            // LocalObservationDateTime, with Temperature split into Metric and Imperial. topcities
            // here returns the first N bare location objects for any N. AccuWeather takes only its
            // fixed group sizes and returns current conditions for each city.
            Object body;
            if (p.equals("/locations/v1/cities/search")) {
                String s = q.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
                body = cities.stream().filter(c -> c.key.equals(s) || (c.localName + "|" + c.englishName + "|" + c.area + "|" + c.country)
                        .toLowerCase(Locale.ROOT).contains(s)).map(WeatherServer::location).toList();
            } else if (p.equals("/locations/v1/cities/geoposition/search")) body = location(nearest(q.get("q")));
            else if ((m = re("/currentconditions/v1/topcities/(\\d+)", p)) != null)
                body = cities.stream().limit(Integer.parseInt(m.group(1))).map(WeatherServer::location).toList();
            else if ((m = re("/currentconditions/v1/([^/]+)", p)) != null) body = List.of(hour(city(m.group(1)), now - now % 60, host));
            else if ((m = re("/forecasts/v1/hourly/(\\d+)hour/([^/]+)", p)) != null) {
                City c = city(m.group(2));
                long t0 = (now / 3600 + 1) * 3600;  // hourly forecasts start at the next full hour
                // Any hour count in the path is accepted, capped at 240, and the daily branch
                // takes any day count up to 45. AccuWeather has endpoints only for fixed lengths:
                // 1, 12, 24, 72, 120 and 240 hours, and 1, 5, 10, 15, 25 and 45 days.
                body = IntStream.range(0, Math.min(240, Integer.parseInt(m.group(1)))).mapToObj(i -> hour(c, t0 + i * 3600L, host)).toList();
            } else if ((m = re("/forecasts/v1/daily/(\\d+)day/([^/]+)", p)) != null) body = days(city(m.group(2)), Math.min(45, Integer.parseInt(m.group(1))), now);
            else if ((m = re("/alerts/v1/([^/]+)", p)) != null) body = alerts(city(m.group(1)), now, host);
            else if ((m = re("/indices/v1/daily/1day/([^/]+)", p)) != null) body = indices(city(m.group(1)), now);
            else if (p.matches("/search/?")) body = aqiSearch(q.getOrDefault("keyword", ""));
            else if ((m = re("/feed/(.+?)/?", p)) != null) body = aqiFeed(m.group(1), now);
            else if (p.equals("/data")) { send(ex, 200, "text/plain; charset=utf-8", encryptConfig(host).getBytes(UTF_8)); return; }
            else if ((m = re("/icons/(\\d+)\\.png", p)) != null) { send(ex, 200, "image/png", png(ICON_COLOURS[Integer.parseInt(m.group(1)) % ICON_COLOURS.length], 48)); return; }
            else if (p.equals("/radar")) { send(ex, 200, "text/html; charset=utf-8", radar(number(q.get("lat")), number(q.get("lon")), now).getBytes(UTF_8)); return; }
            else throw new Fail(404, "No such endpoint: " + p);
            send(ex, 200, "application/json; charset=utf-8", val(body).getBytes(UTF_8));
        } catch (Fail f) {
            send(ex, f.code, "application/json; charset=utf-8", obj("Code", String.valueOf(f.code), "Message", f.getMessage()).s.getBytes(UTF_8));
        } catch (RuntimeException | GeneralSecurityException e) {
            send(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    static Matcher re(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    static double number(String s) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { throw new Fail(400, "Not a number: " + s); }
    }

    static City city(String key) {
        return cities.stream().filter(c -> c.key.equals(key)).findFirst().orElseThrow(() -> new Fail(400, "Unknown location key: " + key));
    }

    /** q is "lat,lon"; the city with the shortest great-circle distance wins. */
    static City nearest(String q) {
        String[] ll = q == null ? new String[0] : q.split(",");
        if (ll.length != 2) throw new Fail(400, "q must be lat,lon");
        double lat = Math.toRadians(number(ll[0])), lon = Math.toRadians(number(ll[1]));
        return cities.stream().min(Comparator.comparingDouble(c -> Math.acos(Math.min(1, Math.sin(lat) * Math.sin(Math.toRadians(c.lat))
                + Math.cos(lat) * Math.cos(Math.toRadians(c.lat)) * Math.cos(lon - Math.toRadians(c.lon)))))).orElseThrow(() -> new Fail(404, "No cities"));
    }

    // ---------------------------------------------------------------- JSON (written by hand)

    /** Already rendered JSON. */
    record Js(String s) { public String toString() { return s; } }

    static Js obj(Object... kv) {
        StringJoiner j = new StringJoiner(",", "{", "}");
        for (int i = 0; i < kv.length; i += 2) j.add(str((String) kv[i]) + ":" + val(kv[i + 1]));
        return new Js(j.toString());
    }

    static String val(Object v) {
        if (v == null) return "null";
        if (v instanceof Js || v instanceof Boolean || v instanceof Integer || v instanceof Long) return v.toString();
        if (v instanceof Number n) return Double.isFinite(n.doubleValue()) ? String.valueOf(Math.round(n.doubleValue() * 1e4) / 1e4) : "0";
        if (v instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            for (Object o : c) j.add(val(o));
            return j.toString();
        }
        return str(v.toString());
    }

    static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') b.append('\\').append(ch);
            else if (ch < 0x20 || ch > 0x7e) b.append(String.format("\\u%04x", (int) ch));
            else b.append(ch);
        }
        return b.append('"').toString();
    }

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");

    static String iso(long t, ZoneId z) { return ISO.format(Instant.ofEpochSecond(t).atZone(z)); }

    static Js param(double v, String unit, int unitType) {
        return obj("Value", Math.abs(v) < 1 ? Math.round(v * 100) / 100.0 : Math.round(v * 10) / 10.0, "Unit", unit, "UnitType", unitType);
    }

    static Js fahrenheit(double v) { return param(v, "F", 18); }

    static final String[] COMPASS = "N NNE NE ENE E ESE SE SSE S SSW SW WSW W WNW NW NNW".split(" ");

    static Js wind(double mph, int deg) {
        String dir = COMPASS[(int) Math.round(deg / 22.5) % 16];
        return obj("Speed", param(mph, "mi/h", 9), "Direction", obj("Degrees", deg, "Localized", dir, "English", dir));
    }

    // ---------------------------------------------------------------- weather model

    /** SplitMix64 over the values, as a double in [0, 1). */
    static double hash(long... v) {
        long x = 0x9E3779B97F4A7C15L;
        for (long a : v) {
            x = (x ^ a) * 0xBF58476D1CE4E5B9L;
            x = (x ^ (x >>> 31)) * 0x94D049BB133111EBL;
            x ^= x >>> 29;
        }
        return (x >>> 11) * 0x1.0p-53;
    }

    /** Smooth value noise in [0, 1] over (x, y, z): neighbouring points get similar values. */
    static double noise(int seed, double x, double y, double z) {
        long x0 = (long) Math.floor(x), y0 = (long) Math.floor(y), z0 = (long) Math.floor(z);
        double fx = fade(x - x0), fy = fade(y - y0), fz = fade(z - z0), r = 0;
        for (int i = 0; i < 8; i++) {
            int dx = i & 1, dy = i >> 1 & 1, dz = i >> 2 & 1;
            r += (dx == 1 ? fx : 1 - fx) * (dy == 1 ? fy : 1 - fy) * (dz == 1 ? fz : 1 - fz) * hash(seed, x0 + dx, y0 + dy, z0 + dz);
        }
        return r;
    }

    static double fade(double f) { return f * f * (3 - 2 * f); }

    static int pct(double v) { return (int) Math.max(0, Math.min(100, Math.round(v))); }

    /** Sun declination (deg) and equation of time (min) at t (USNO low-precision formulas). */
    static double[] sun(long t) {
        double n = t / 86400.0 - 10957.5, g = Math.toRadians(357.529 + 0.98560028 * n), q = 280.459 + 0.98564736 * n;
        double l = Math.toRadians(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g)), e = Math.toRadians(23.439 - 0.00000036 * n);
        double ra = Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l)));
        return new double[]{Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l))), ((((q - ra) % 360) + 540) % 360 - 180) * 4};
    }

    /** Sun elevation (deg) seen from (lat, lon) at t. */
    static double elevation(double lat, double lon, long t) {
        double[] s = sun(t);
        double hourAngle = Math.toRadians((Math.floorMod(t, 86400) / 3600.0 + lon / 15 + s[1] / 60 - 12) * 15);
        double phi = Math.toRadians(lat), d = Math.toRadians(s[0]);
        return Math.toDegrees(Math.asin(Math.sin(phi) * Math.sin(d) + Math.cos(phi) * Math.cos(d) * Math.cos(hourAngle)));
    }

    /** Sunrise and sunset (epoch s) on a local date; polar day gives noon -/+ 12 h, polar night rise = set = noon. */
    static long[] sunTimes(City c, LocalDate date) {
        double[] s = sun(date.atTime(12, 0).atZone(c.zone).toEpochSecond());
        double phi = Math.toRadians(c.lat), d = Math.toRadians(s[0]);
        double cosW = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * Math.sin(d)) / (Math.cos(phi) * Math.cos(d));
        double w = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosW)))), noonUtc = 12 - c.lon / 15 - s[1] / 60;
        long midnightUtc = date.toEpochDay() * 86400;
        return new long[]{midnightUtc + Math.round((noonUtc - w / 15) * 3600), midnightUtc + Math.round((noonUtc + w / 15) * 3600)};
    }

    /** US-AQI-like sub-indices co, no2, o3, pm10, pm25, so2 at a place and time. */
    static double[] pollutants(double lat, double lon, long t) {
        double base = 10 + 80 * hash(7, Math.round(lat * 10), Math.round(lon * 10));  // how polluted the place is
        double local = (Math.floorMod(t, 86400) / 3600.0 + lon / 15 + 24) % 24;
        double rush = 1 + 0.25 * Math.cos(2 * Math.PI * (local - 8) / 12);              // peaks near 8:00 and 20:00
        double pm25 = base * rush * (0.6 + 0.8 * noise(8, lat / 2, lon / 2, t / 86400.0));
        double o3 = (10 + 40 * noise(9, lat / 3, lon / 3, t / 43200.0)) * (1 + 0.5 * Math.cos(2 * Math.PI * (local - 15) / 24));
        return new double[]{1 + pm25 * 0.08, pm25 * 0.3 * rush, o3, pm25 * 0.6, pm25, 1 + pm25 * 0.05};
    }

    static int aqi(double[] p) { return (int) Math.round(Arrays.stream(p).max().orElse(0)); }

    /** Conditions at one place and instant: F, %, mi/h, miles, feet, inches (this hour). */
    record W(double temp, double feel, double dew, double wetBulb, int rh, int cloud, int pp, double wind, int windDeg, double gust,
             double vis, double ceiling, int uv, boolean day, int icon, int rainP, int snowP, int iceP,
             double liquid, double rainIn, double snowIn, double iceIn, int aqi) {}

    static W weather(double lat, double lon, long t) {
        double h = t / 3600.0, el = elevation(lat, lon, t), years = (t / 86400.0 - 10957.5) / 365.2422;
        double season = Math.signum(lat) * 0.18 * Math.abs(lat) * Math.cos(2 * Math.PI * (years - 0.545)); // warmest mid-July in the north
        double solarHour = (Math.floorMod(t, 86400) / 3600.0 + lon / 15 + 24) % 24;
        double cloudN = noise(1, lat / 4, lon / 4, h / 6), wetN = noise(2, lat / 3, lon / 3, h / 4);
        int pp = pct((wetN - 0.5) * 260 + (cloudN - 0.5) * 100);
        int cloud = pct(cloudN * 100 + pp * 0.4);
        double c = 27 - 0.006 * lat * lat + season + 5 * Math.cos(2 * Math.PI * (solarHour - 15) / 24) * (1 - cloud / 200.0)
                + (noise(3, lat / 8, lon / 8, h / 24) - 0.5) * 8;                                     // deg C
        int rh = pct(35 + cloud * 0.35 + pp * 0.25 + noise(6, lat / 5, lon / 5, h / 6) * 20 - Math.max(0, c - 30));
        double a = Math.log(rh / 100.0) + 17.62 * c / (243.12 + c), dew = 243.12 * a / (17.62 - a);   // Magnus
        double wet = c * Math.atan(0.151977 * Math.sqrt(rh + 8.313659)) + Math.atan(c + rh) - Math.atan(rh - 1.676331)
                + 0.00391838 * Math.pow(rh, 1.5) * Math.atan(0.023101 * rh) - 4.686035;               // Stull
        double f = c * 9 / 5 + 32, wind = 2 + 24 * Math.pow(noise(4, lat / 5, lon / 5, h / 8), 1.5);
        int deg = (int) (noise(5, lat / 6, lon / 6, h / 12) * 720) % 360;
        boolean day = el > -0.833;
        int uv = day ? (int) Math.round(12 * Math.pow(Math.max(0, Math.sin(Math.toRadians(el))), 1.5) * (1 - cloud / 160.0)) : 0;
        double feel = f - (f < 60 ? wind * 0.3 : 0) + (f > 70 ? (rh - 40) * 0.15 : 0) + uv * 0.4;
        double liquid = pp >= 50 ? (pp - 40) / 60.0 * 0.12 * (0.5 + wetN) : 0;
        boolean snow = f <= 36, rain = f > 32, ice = f > 28 && f < 35;
        int icon = icon(cloud, pp, f, day);
        return new W(f, feel, dew * 9 / 5 + 32, wet * 9 / 5 + 32, rh, cloud, pp, wind, deg, wind * 1.4 + 3,
                Math.max(0.5, 10 - pp / 12.0 - Math.max(0, rh - 90) / 2.0), cloud < 10 ? 30000 : Math.max(500, 30000 - cloud * 285), uv, day, icon,
                rain ? pp : 0, snow ? pp : 0, ice ? pp / 3 : 0, liquid, rain ? liquid : 0, snow ? liquid * 10 : 0, ice ? liquid / 4 : 0,
                aqi(pollutants(lat, lon, t)));
    }

    /** AccuWeather icon codes 1..44, index = code. */
    static final String[] PHRASE = {"", "Sunny", "Mostly sunny", "Partly sunny", "Intermittent clouds", "Hazy sunshine",
            "Mostly cloudy", "Cloudy", "Dreary (Overcast)", "", "", "Fog", "Showers", "Mostly cloudy w/ showers",
            "Partly sunny w/ showers", "Thunderstorms", "Mostly cloudy w/ t-storms", "Partly sunny w/ t-storms", "Rain",
            "Flurries", "Mostly cloudy w/ flurries", "Partly sunny w/ flurries", "Snow", "Mostly cloudy w/ snow", "Ice",
            "Sleet", "Freezing rain", "", "", "Rain and snow", "Hot", "Cold", "Windy", "Clear", "Mostly clear",
            "Partly cloudy", "Intermittent clouds", "Hazy moonlight", "Mostly cloudy", "Partly cloudy w/ showers",
            "Mostly cloudy w/ showers", "Partly cloudy w/ t-storms", "Mostly cloudy w/ t-storms", "Mostly cloudy w/ flurries",
            "Mostly cloudy w/ snow"};

    static int icon(int cloud, int pp, double f, boolean day) {
        boolean heavy = pp >= 80, broken = cloud < 75;
        if (pp < 50) {
            int i = cloud < 15 ? 0 : cloud < 35 ? 1 : cloud < 55 ? 2 : cloud < 75 ? 3 : cloud < 90 ? 4 : 5;
            return (day ? new int[]{1, 2, 3, 6, 7, 8} : new int[]{33, 34, 35, 38, 7, 8})[i];
        }
        if (f <= 32) return heavy ? 22 : day ? (broken ? 21 : 20) : (broken ? 43 : 44);
        if (f <= 36) return f <= 34 && heavy ? 26 : 29;
        if (heavy && f >= 70) return day ? (broken ? 17 : 16) : (broken ? 41 : 42);
        if (heavy) return 18;
        return day ? (broken ? 14 : 13) : (broken ? 39 : 40);
    }

    static String uvText(int uv) { return uv <= 2 ? "Low" : uv <= 5 ? "Moderate" : uv <= 7 ? "High" : uv <= 10 ? "Very High" : "Extreme"; }

    static String link(String host, City c) { return "http://" + host + "/radar?lat=" + c.lat + "&lon=" + c.lon; }

    // ---------------------------------------------------------------- AccuWeather-style answers

    static Js location(City c) {
        ZonedDateTime now = ZonedDateTime.now(c.zone);
        ZoneOffsetTransition next = c.zone.getRules().nextTransition(now.toInstant());
        return obj("Version", 1, "Key", c.key, "Type", "City", "Rank", 10 + 5 * cities.indexOf(c), "LocalizedName", c.localName,
                "EnglishName", c.englishName, "PrimaryPostalCode", "",
                "Region", obj("ID", c.regionId, "LocalizedName", c.region, "EnglishName", c.region),
                "Country", obj("ID", c.countryId, "LocalizedName", c.country, "EnglishName", c.country),
                "AdministrativeArea", obj("ID", c.areaId, "LocalizedName", c.area, "EnglishName", c.area, "Level", 1,
                        "LocalizedType", c.areaType, "EnglishType", c.areaType, "CountryID", c.countryId),
                "TimeZone", obj("Code", DateTimeFormatter.ofPattern("zzz", Locale.US).format(now), "Name", c.zone.getId(),
                        "GmtOffset", now.getOffset().getTotalSeconds() / 3600.0, "IsDaylightSaving", c.zone.getRules().isDaylightSavings(now.toInstant()),
                        "NextOffsetChange", next == null ? "" : next.getInstant().toString()),
                "GeoPosition", obj("Latitude", c.lat, "Longitude", c.lon), "IsAlias", false,
                "SupplementalAdminAreas", List.of(), "DataSets", List.of("AirQualityCurrentConditions", "AirQualityForecasts", "Alerts"));
    }

    static Js hour(City c, long t, String host) {
        W w = weather(c.lat, c.lon, t);
        return obj("DateTime", iso(t, c.zone), "EpochDateTime", t, "WeatherIcon", w.icon, "IconPhrase", PHRASE[w.icon],
                "HasPrecipitation", w.pp >= 50, "IsDaylight", w.day, "Temperature", fahrenheit(w.temp),
                "RealFeelTemperature", fahrenheit(w.feel), "WetBulbTemperature", fahrenheit(w.wetBulb), "DewPoint", fahrenheit(w.dew),
                "Wind", wind(w.wind, w.windDeg), "WindGust", wind(w.gust, w.windDeg), "RelativeHumidity", w.rh,
                "IndoorRelativeHumidity", Math.max(30, Math.min(60, w.rh * 3 / 4)), "Visibility", param(w.vis, "mi", 2),
                "Ceiling", param(w.ceiling, "ft", 0), "UVIndex", w.uv, "UVIndexText", uvText(w.uv),
                "PrecipitationProbability", w.pp, "RainProbability", w.rainP, "SnowProbability", w.snowP, "IceProbability", w.iceP,
                "TotalLiquid", param(w.liquid, "in", 1), "Rain", param(w.rainIn, "in", 1), "Snow", param(w.snowIn, "in", 1),
                "Ice", param(w.iceIn, "in", 1), "CloudCover", w.cloud, "MobileLink", link(host, c), "Link", link(host, c));
    }

    /** Twelve hours from t summed up as a day (07-19) or night (19-07) half. */
    record Part(int icon, int cloud, int pp, double tmax, double wind, int uv, Js json) {}

    static Part part(City c, long t, boolean day) {
        double cloud = 0, temp = 0, tmax = -999, wind = 0, gust = 0, liquid = 0, rain = 0, snow = 0, ice = 0;
        int pp = 0, rainP = 0, snowP = 0, iceP = 0, deg = 0, uv = 0;
        for (int i = 0; i < 12; i++) {
            W w = weather(c.lat, c.lon, t + i * 3600L);
            cloud += w.cloud / 12.0; temp += w.temp / 12; tmax = Math.max(tmax, w.temp);
            if (w.wind > wind) { wind = w.wind; deg = w.windDeg; }
            gust = Math.max(gust, w.gust); liquid += w.liquid; rain += w.rainIn; snow += w.snowIn; ice += w.iceIn;
            pp = Math.max(pp, w.pp); rainP = Math.max(rainP, w.rainP); snowP = Math.max(snowP, w.snowP); iceP = Math.max(iceP, w.iceP); uv = Math.max(uv, w.uv);
        }
        int icon = icon((int) Math.round(cloud), pp, temp, day);
        return new Part(icon, (int) Math.round(cloud), pp, tmax, wind, uv, obj("Icon", icon, "IconPhrase", PHRASE[icon],
                "HasPrecipitation", pp >= 50, "PrecipitationProbability", pp, "RainProbability", rainP, "SnowProbability", snowP, "IceProbability", iceP,
                "Wind", wind(wind, deg), "WindGust", wind(gust, deg), "TotalLiquid", param(liquid, "in", 1), "Rain", param(rain, "in", 1),
                "Snow", param(snow, "in", 1), "Ice", param(ice, "in", 1)));
    }

    static final String[] MOON = {"New", "WaxingCrescent", "First", "WaxingGibbous", "Full", "WaningGibbous", "Last", "WaningCrescent"};

    static Js days(City c, int n, long now) {
        LocalDate today = LocalDate.ofInstant(Instant.ofEpochSecond(now), c.zone);
        List<Js> list = new ArrayList<>();
        String headline = null;
        for (int i = 0; i < n; i++) {
            LocalDate d = today.plusDays(i);
            long midnight = d.atStartOfDay(c.zone).toEpochSecond(), t7 = d.atTime(7, 0).atZone(c.zone).toEpochSecond();
            double min = 999, max = -999, fmin = 999, fmax = -999;
            for (int k = 0; k < 24; k++) {
                W w = weather(c.lat, c.lon, midnight + k * 3600L);
                min = Math.min(min, w.temp); max = Math.max(max, w.temp); fmin = Math.min(fmin, w.feel); fmax = Math.max(fmax, w.feel);
            }
            long[] sun = sunTimes(c, d);
            double age = ((t7 - 947182440L) / 86400.0 % 29.530588853 + 29.530588853) % 29.530588853;  // days since new moon
            // Moonrise is sunrise shifted 48.8 minutes per day of the moon's age, and moonset
            // always comes 44700 s (12 h 25 min) later. For example, age 10 days puts moonrise 488
            // minutes after sunrise. AccuWeather gives moon times computed for the place and date
            // instead.
            long moonRise = sun[0] + Math.round(age * 48.8 * 60), moonSet = moonRise + 44700;
            Part day = part(c, t7, true), night = part(c, t7 + 12 * 3600, false);
            String when = i == 0 ? "today" : i == 1 ? "tomorrow" : "on " + d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.US);
            if (headline == null && day.pp >= 50) headline = "Expect " + PHRASE[day.icon].toLowerCase(Locale.ROOT) + " " + when;
            list.add(obj("Date", iso(t7, c.zone), "EpochDate", t7,
                    "Sun", obj("Rise", iso(sun[0], c.zone), "EpochRise", sun[0], "Set", iso(sun[1], c.zone), "EpochSet", sun[1]),
                    "Moon", obj("Rise", iso(moonRise, c.zone), "EpochRise", moonRise, "Set", iso(moonSet, c.zone), "EpochSet", moonSet,
                            "Phase", MOON[(int) Math.floor(age / 29.530588853 * 8 + 0.5) % 8], "Age", (int) Math.round(age)),
                    "Temperature", obj("Minimum", fahrenheit(min), "Maximum", fahrenheit(max)),
                    "RealFeelTemperature", obj("Minimum", fahrenheit(fmin), "Maximum", fahrenheit(fmax)),
                    "Day", day.json, "Night", night.json));
        }
        if (headline == null) headline = "Dry weather for the next " + n + (n == 1 ? " day" : " days");
        // The Headline holds only Text and EffectiveEpochDate, whereas AccuWeather's also carries
        // fields such as Severity, Category, EffectiveDate and EndDate.
        return obj("Headline", obj("Text", headline, "EffectiveEpochDate", now), "DailyForecasts", list);
    }

    /** An alert holds while metric passes limit (below it when low) during the next 24 hours. */
    record Rule(String type, String typeId, String level, String category, int priority, int rgb, String colour,
                ToDoubleFunction<W> metric, double limit, boolean low, String what) {}

    static final List<Rule> RULES = List.of(
            new Rule("Heat Advisory", "HT", "Advisory", "HEAT", 40, 0xFF7F50, "Coral", w -> w.feel, 90, false, "Heat index values up to %.0f F."),
            new Rule("Freeze Warning", "FZ", "Warning", "COLD", 30, 0x483D8B, "DarkSlateBlue", w -> w.temp, 28, true, "Temperatures as low as %.0f F."),
            new Rule("Wind Advisory", "WI", "Advisory", "WIND", 50, 0xD2B48C, "Tan", w -> w.gust, 33, false, "Gusts up to %.0f mph."),
            new Rule("Severe Thunderstorm Watch", "SV", "Watch", "THUNDERSTORM", 20, 0xDB7093, "PaleVioletRed",
                    w -> Set.of(15, 16, 17, 41, 42).contains(w.icon) ? w.pp : 0, 80, false, "Thunderstorms with a %.0f%% chance of rain."),
            new Rule("Flood Watch", "FA", "Watch", "FLOOD", 35, 0x2E8B57, "SeaGreen", w -> w.rainIn, 0.1, false, "Rainfall rates up to %.2f in per hour."),
            new Rule("Winter Storm Warning", "WS", "Warning", "SNOW", 25, 0xFF69B4, "HotPink", w -> w.snowIn, 0.8, false, "Snowfall rates up to %.1f in per hour."),
            new Rule("UV Alert", "UV", "Advisory", "UV", 60, 0xEE82EE, "Violet", w -> w.uv, 8, false, "UV index up to %.0f."),
            new Rule("Air Quality Alert", "AQ", "Advisory", "AIR", 55, 0x808080, "Gray", w -> w.aqi, 100, false, "Air quality index up to %.0f."));

    static List<Js> alerts(City c, long now, String host) {
        long t0 = now - now % 3600;
        List<W> next = IntStream.range(0, 24).mapToObj(i -> weather(c.lat, c.lon, t0 + i * 3600L)).toList();
        List<Js> out = new ArrayList<>();
        for (Rule r : RULES) {
            int first = -1, last = -1;
            double worst = r.low ? 999 : -999;
            for (int i = 0; i < next.size(); i++) {
                double v = r.metric.applyAsDouble(next.get(i));
                if (r.low ? v > r.limit : v < r.limit) continue;
                if (first < 0) first = i;
                last = i;
                worst = r.low ? Math.min(worst, v) : Math.max(worst, v);
            }
            if (first < 0) continue;
            long start = t0 + first * 3600L, end = t0 + (last + 1) * 3600L;
            String summary = r.type + " in effect from " + iso(start, c.zone) + " until " + iso(end, c.zone) + ".";
            String text = r.type.toUpperCase(Locale.ROOT) + " FOR " + c.area.toUpperCase(Locale.ROOT) + ". " + String.format(Locale.US, r.what, worst)
                    + " Computed by the stand-in WeatherServer from the forecast for " + c.englishName + ".";
            out.add(obj("CountryCode", c.countryId, "AlertID", Math.floorMod(Objects.hash(c.key, r.typeId, start / 86400), 100_000_000),
                    "Description", obj("Localized", r.type, "English", r.type), "Category", r.category, "Priority", r.priority,
                    "Type", r.type, "TypeID", r.typeId, "Level", r.level,
                    "Color", obj("Name", r.colour, "Red", r.rgb >> 16, "Green", r.rgb >> 8 & 255, "Blue", r.rgb & 255, "Hex", String.format("#%06X", r.rgb)),
                    "Source", "WeatherServer (stand-in)", "SourceId", 1, "HaveReadyStatements", false,
                    "MobileLink", link(host, c), "Link", link(host, c),
                    "Area", List.of(obj("Name", c.area, "StartTime", iso(start, c.zone), "EpochStartTime", start, "EndTime", iso(end, c.zone),
                            "EpochEndTime", end, "LastAction", obj("Localized", "New", "English", "New"), "Text", text,
                            "LanguageCode", "en-US", "Summary", summary))));
        }
        return out;
    }

    static final String[] CATEGORY = {"Poor", "Fair", "Good", "Very Good", "Excellent"};

    /** Today's activity indices, scored 0..10 from the day's and night's conditions. */
    static List<Js> indices(City c, long now) {
        LocalDate d = LocalDate.ofInstant(Instant.ofEpochSecond(now), c.zone);
        long t7 = d.atTime(7, 0).atZone(c.zone).toEpochSecond();
        Part day = part(c, t7, true), night = part(c, t7 + 12 * 3600, false);
        double comfort = 10 - Math.abs(day.tmax - 70) / 6, wet = day.pp / 10.0, wind = day.wind;
        Object[][] table = {
                {-3, "Outdoor Activity", comfort - wet * 0.6},
                {1, "Running", comfort - wet * 0.6 - Math.max(0, wind - 15) / 3},
                {3, "Hiking", comfort - wet * 0.7},
                {4, "Bicycling", comfort - wet * 0.8 - wind / 4},
                {5, "Golf Weather", comfort - wet * 0.7 - wind / 5},
                {6, "Tennis", comfort - wet - wind / 4},
                {9, "Kite Flying", 10 - Math.abs(wind - 15) / 1.5 - wet * 0.5},
                {10, "Beach & Pool", 10 - Math.max(0, 85 - day.tmax) / 3 - wet - day.cloud / 25.0},
                {11, "Sailing", 10 - Math.abs(wind - 12) / 1.5 - wet * 0.5},
                {12, "Stargazing", 10 - night.cloud / 10.0},
                {13, "Fishing", 7 - Math.abs(wind - 8) / 3 + day.cloud / 50.0 - wet * 0.3},
                {14, "Construction", 10 - wet - Math.max(0, wind - 20) / 2 - Math.abs(day.tmax - 65) / 6},
                {15, "Lawn Mowing", comfort - wet},
                {17, "Dog Walking Comfort", comfort - wet * 0.5 - Math.max(0, wind - 20) / 3}};
        List<Js> out = new ArrayList<>();
        for (Object[] row : table) {
            double v = Math.max(0, Math.min(10, (Double) row[2]));
            int cat = Math.min(4, (int) (v / 2));
            out.add(obj("Name", row[1] + " Forecast", "ID", row[0], "Ascending", true, "LocalDateTime", iso(t7, c.zone), "EpochDateTime", t7,
                    "Value", Math.round(v * 10) / 10.0, "Category", CATEGORY[cat], "CategoryValue", cat + 1,
                    "Text", CATEGORY[cat] + " conditions for " + ((String) row[1]).toLowerCase(Locale.ROOT) + " in " + c.englishName + " today."));
        }
        return out;
    }

    // ---------------------------------------------------------------- WAQI-style answers

    static Js aqiSearch(String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        List<Js> data = cities.stream().filter(c -> !k.isEmpty() && (c.localName + "|" + c.englishName).toLowerCase(Locale.ROOT).contains(k))
                .map(c -> obj("uid", (c.key.hashCode() & 0x7fffffff), "aqi", String.valueOf(aqi(pollutants(c.lat, c.lon, Instant.now().getEpochSecond()))),
                        "station", obj("name", c.englishName + ", " + c.country, "geo", List.of(c.lat, c.lon), "url", "stub/" + c.key, "country", c.countryId)))
                .toList();
        return obj("status", "ok", "data", data);
    }

    /** url is the station url from /search/ ("stub/KEY"; the key may also come alone or as "@KEY"). */
    static Js aqiFeed(String url, long now) {
        String key = url.substring(url.lastIndexOf('/') + 1).replace("@", "");
        City c = cities.stream().filter(x -> x.key.equals(key)).findFirst().orElse(null);
        // An unknown key gives status "error" with data null, whereas WAQI puts a message string
        // such as "Unknown station" in data.
        if (c == null) return obj("status", "error", "data", null);
        double[] p = pollutants(c.lat, c.lon, now);
        String[] names = {"co", "no2", "o3", "pm10", "pm25", "so2"};
        List<Object> iaqi = new ArrayList<>();
        int dominant = 0;
        // iaqi lists only the six pollutant sub-indices; WAQI's feed also puts weather readings
        // such as t, h and p there.
        for (int i = 0; i < p.length; i++) { iaqi.add(names[i]); iaqi.add(obj("v", Math.round(p[i] * 10) / 10.0)); if (p[i] > p[dominant]) dominant = i; }
        Map<String, List<Js>> daily = new LinkedHashMap<>();
        LocalDate today = LocalDate.ofInstant(Instant.ofEpochSecond(now), c.zone);
        for (int d = -1; d <= 5; d++) {  // WAQI's daily forecast starts before today
            long midnight = today.plusDays(d).atStartOfDay(c.zone).toEpochSecond();
            double[][] s = new double[4][8];  // o3, pm10, pm25, uvi sampled every 3 h
            for (int k = 0; k < 8; k++) {
                long t = midnight + k * 3 * 3600L;
                double[] q = pollutants(c.lat, c.lon, t);
                s[0][k] = q[2]; s[1][k] = q[3]; s[2][k] = q[4]; s[3][k] = weather(c.lat, c.lon, t).uv;
            }
            String[] keys = {"o3", "pm10", "pm25", "uvi"};
            for (int j = 0; j < 4; j++) {
                DoubleSummaryStatistics st = Arrays.stream(s[j]).summaryStatistics();
                daily.computeIfAbsent(keys[j], x -> new ArrayList<>()).add(obj("avg", (int) Math.round(st.getAverage()),
                        "day", today.plusDays(d).toString(), "max", (int) Math.round(st.getMax()), "min", (int) Math.round(st.getMin())));
            }
        }
        List<Object> dailyKv = new ArrayList<>();
        daily.forEach((k, v) -> { dailyKv.add(k); dailyKv.add(v); });
        return obj("status", "ok", "data", obj("aqi", aqi(p), "idx", (c.key.hashCode() & 0x7fffffff), "dominentpol", names[dominant],
                "city", obj("name", c.englishName + ", " + c.country, "geo", List.of(c.lat, c.lon), "url", "stub/" + c.key),
                "iaqi", obj(iaqi.toArray()), "time", obj("s", iso(now, c.zone), "v", now),
                "forecast", obj("daily", obj(dailyKv.toArray()))));
    }

    // ---------------------------------------------------------------- config, icons, radar

    static final String[][] APPS = {{"Stand-in Notes", "com.example.standin.notes"}, {"Stand-in Compass", "com.example.standin.compass"},
            {"Stand-in Calculator", "com.example.standin.calculator"}, {"Stand-in Flashlight", "com.example.standin.flashlight"}};
    static final int[] ICON_COLOURS = {0x2E7D32, 0x1565C0, 0xC62828, 0xF9A825, 0x6A1B9A, 0x00838F};

    /** AppData JSON, AES/CBC/PKCS7 (PKCS5Padding is the same for AES) with LoadIconAds' key and IV, then Base64. */
    static String encryptConfig(String host) throws GeneralSecurityException {
        List<Js> ads = IntStream.range(0, APPS.length).mapToObj(i -> obj("need_uuid", false, "name", APPS[i][0],
                "store_url", "market://details?id=" + APPS[i][1], "tracking_link", "", "tracking_impression", "",
                "bundle_id", APPS[i][1], "icon_url", "http://" + host + "/icons/" + i + ".png")).toList();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(UTF_8), "AES"),
                new IvParameterSpec("4864416982888718".getBytes(UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(obj("icon_ad_list", ads).s.getBytes(UTF_8)));
    }

    /** A size x size PNG of one colour (truecolour, no alpha). */
    static byte[] png(int rgb, int size) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream(), z = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);  // filter: none
            for (int x = 0; x < size; x++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
        }
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw.toByteArray()); }
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        byte[] t = type.getBytes(UTF_8);
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A 9 x 9 grid of 0.5-degree cells around (lat, lon), each coloured by the model's precipitation there now. */
    static String radar(double lat, double lon, long now) {
        StringBuilder cells = new StringBuilder();
        for (int r = 0; r < 9; r++)
            for (int col = 0; col < 9; col++) {
                W w = weather(lat + (4 - r) * 0.5, lon + (col - 4) * 0.5, now);
                String bg = w.pp < 50 ? String.format(Locale.US, "rgba(90,90,90,%.2f)", w.cloud / 250.0)
                        : w.snowP > 0 ? "#8fc6ff" : w.pp < 65 ? "#4caf50" : w.pp < 80 ? "#fdd835" : "#e53935";
                cells.append("<div title=\"").append(PHRASE[w.icon]).append(", ").append(w.pp).append("%\" style=\"background:").append(bg)
                        .append(r == 4 && col == 4 ? ";outline:3px solid #000" : "").append("\"></div>");
            }
        String where = String.format(Locale.US, "%.4f, %.4f", lat, lon);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>Radar "
                + where + "</title><style>body{margin:0;font-family:sans-serif;background:#dfe9f3;color:#102030}h1{font-size:16px;margin:8px}"
                + "#g{display:grid;grid-template:repeat(9,1fr)/repeat(9,1fr);gap:1px;width:100vw;height:100vw}p{font-size:12px;margin:8px}</style></head>"
                + "<body><h1>Radar " + where + " at " + Instant.ofEpochSecond(now) + "</h1><div id=\"g\">" + cells + "</div>"
                + "<p>Stand-in radar (WeatherServer): cells 0.5&deg; apart, centre outlined. Grey = cloud, green/yellow/red = light/moderate/heavy rain, blue = snow.</p></body></html>";
    }
}
