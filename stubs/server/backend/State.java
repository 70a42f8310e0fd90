// Part of the stand-in backend used by the driver app's tests and start-up. It replaces the real
// server, which cannot be had here, and keeps all of its data in memory.
package backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in backend knows: drivers, sessions, order-cars (tasks), fees, custom-field
 * definitions, the app version and uploaded files. A fresh copy is loaded from seed.json on every
 * start. Tasks and fees are plain maps whose keys are the JSON field names the app reads.
 */
public class State {
    /** Fee values that an edit replaces; all but current_km are money and add up to total_money. */
    static final List<String> FEE_VALUES = Arrays.asList("current_km", "park_money", "toll_money",
            "oil_money", "meal_money", "hotel_money", "water_money", "maintain_money", "repair_money",
            "washing_money", "driver_salary", "elect_money", "etc_money", "other_money");
    private static final List<String> TASK_TEXTS = Arrays.asList("user_name", "user_mobile",
            "tour_guide_name", "tour_guide_mobile", "customer_yardman_name", "customer_yardman_mobile",
            "remark_to_driver", "travel_content", "travel_from_place", "to_place", "start_at",
            "finish_at", "start_lnglat", "end_lnglat", "totalmilestat", "sign_image", "score",
            "travel_at", "order_num", "po", "team_num", "order_type", "shifts", "price_id", "price",
            "bill_status");
    private static final List<String> TASK_NUMBERS = Arrays.asList("started", "finished",
            "empty_run", "driver_fee_id", "deleted_at", "customer_yardman_id");

    public final Map<Integer, Map<String, Object>> drivers = new LinkedHashMap<>();
    /** Session token → driver id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** Mobile → last login code issued. */
    public final Map<String, String> codes = new HashMap<>();
    /** order_car_id → task. */
    public final Map<Integer, Map<String, Object>> tasks = new LinkedHashMap<>();
    /** fee_id → fee. */
    public final Map<Integer, Map<String, Object>> fees = new LinkedHashMap<>();
    public final List<Map<String, Object>> customFields;
    public final Map<String, Object> appVersion;
    /** Uploaded file name → bytes, served under /files/. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    int nextFeeId = 1;

    @SuppressWarnings("unchecked")
    State() {
        Map<String, Object> seed;
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("/backend/seed.json"),
                StandardCharsets.UTF_8)) {
            seed = (Map<String, Object>) normalize(new Gson().fromJson(r, Map.class), YearMonth.now());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /backend/seed.json", e);
        }
        for (Map<String, Object> d : (List<Map<String, Object>>) seed.get("drivers")) {
            drivers.put(i(d.get("id")), d);
        }
        customFields = (List<Map<String, Object>>) seed.get("custom_fields");
        appVersion = (Map<String, Object>) seed.get("app_version");
        for (Map<String, Object> t : (List<Map<String, Object>>) seed.get("tasks")) {
            loadTask(t);
        }
        for (Map<String, Object> f : (List<Map<String, Object>>) seed.get("fees")) {
            for (String k : Arrays.asList("audit_remark", "audit_at", "created_at", "begin_at", "end_at",
                    "car_number", "remark")) {
                f.putIfAbsent(k, "");
            }
            for (String k : FEE_VALUES) {
                f.putIfAbsent(k, "");
            }
            for (String k : Arrays.asList("saas_order_id", "saas_order_car_id", "saas_car_id")) {
                f.putIfAbsent(k, 0);
            }
            f.putIfAbsent("images", new ArrayList<>());
            f.putIfAbsent("definable_fields", new ArrayList<>());
            f.putIfAbsent("total_money", sum(f));
            int id = i(f.get("fee_id"));
            fees.put(id, f);
            nextFeeId = Math.max(nextFeeId, id + 1);
            Map<String, Object> t = tasks.get(i(f.get("saas_order_car_id")));
            if (t != null) {
                t.put("driver_fee_id", id);
            }
        }
        for (Map<String, Object> t : tasks.values()) {
            refresh(t);
        }
    }

    @SuppressWarnings("unchecked")
    private void loadTask(Map<String, Object> t) {
        for (String k : TASK_TEXTS) {
            t.putIfAbsent(k, "");
        }
        for (String k : TASK_NUMBERS) {
            t.putIfAbsent(k, 0);
        }
        t.putIfAbsent("customer_driver_see", 1);
        t.putIfAbsent("tour_driver_see", 1);
        t.putIfAbsent("my_collection_money", "0");
        List<Map<String, Object>> guides = (List<Map<String, Object>>) t.get("tour_guide");
        if (guides == null) {
            guides = new ArrayList<>();
            if (!s(t.get("tour_guide_name")).isEmpty()) {
                guides.add(guide(s(t.get("tour_guide_name")), s(t.get("tour_guide_mobile"))));
            }
            t.put("tour_guide", guides);
        } else if (!guides.isEmpty() && s(t.get("tour_guide_name")).isEmpty()) {
            t.put("tour_guide_name", s(guides.get(0).get("name")));
            t.put("tour_guide_mobile", s(guides.get(0).get("mobile")));
        }
        // Seed points are [lng, lat] pairs and stops [lng, lat, wait_time]; the app wants maps.
        List<Map<String, Object>> points = new ArrayList<>();
        List<Object> raw = (List<Object>) t.remove("points");
        t.put("points", points);
        if (raw != null) {
            for (Object p : raw) {
                List<Object> lngLat = (List<Object>) p;
                addPoint(t, d(lngLat.get(0)), d(lngLat.get(1)));
            }
        }
        List<Map<String, Object>> stops = new ArrayList<>();
        raw = (List<Object>) t.remove("stops");
        if (raw != null) {
            for (Object p : raw) {
                List<Object> stop = (List<Object>) p;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("lat", d(stop.get(1)));
                m.put("lng", d(stop.get(0)));
                m.put("wait_time", s(stop.get(2)));
                stops.add(m);
            }
        }
        t.put("stops", stops);
        t.put("journeys", new ArrayList<>());
        if (i(t.get("finished")) == 1) {
            closeTrace(t);
        }
        tasks.put(i(t.get("order_car_id")), t);
    }

    static Map<String, Object> guide(String name, String mobile) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("name", name);
        g.put("mobile", mobile);
        return g;
    }

    /** The back-office audit: status 1 approves, -1 refuses (with a remark), 0 puts it back to waiting. */
    public synchronized void audit(int feeId, int status, String remark) {
        Map<String, Object> f = fees.get(feeId);
        if (f == null) {
            throw new IllegalArgumentException("no fee " + feeId);
        }
        f.put("audit_status", status);
        f.put("audit_remark", remark == null ? "" : remark);
        f.put("audit_at", now(true));
    }

    /** The task with this id if it belongs to the driver, else null. */
    Map<String, Object> task(Object orderCarId, Map<String, Object> driver) {
        Map<String, Object> t = tasks.get(i(orderCarId));
        return t != null && i(t.get("driver_id")) == i(driver.get("id")) ? t : null;
    }

    Map<String, Object> fee(Object feeId, Map<String, Object> driver) {
        Map<String, Object> f = fees.get(i(feeId));
        return f != null && i(f.get("driver_id")) == i(driver.get("id")) ? f : null;
    }

    static boolean isHw(Map<String, Object> t) {
        return !"0".equals(s(t.get("source_id"))) && !s(t.get("source_id")).isEmpty();
    }

    /**
     * Recomputes btn_type from the task's fields. SaaS: 1 live, 2 ended without fee, 3 fee reported.
     * HW: 1 + 1 if signed + 2 if a fee is reported. Deleted: 0.
     */
    void refresh(Map<String, Object> t) {
        boolean fee = i(t.get("driver_fee_id")) > 0;
        int btn;
        if (i(t.get("deleted_at")) > 0) {
            btn = 0;
        } else if (isHw(t)) {
            btn = 1 + (s(t.get("sign_image")).isEmpty() ? 0 : 1) + (fee ? 2 : 0);
        } else {
            btn = fee ? 3 : i(t.get("finished")) == 1 ? 2 : 1;
        }
        t.put("btn_type", btn);
    }

    /** Task list type: 1 pending, 2 accepted and not finished, 3 finished, 4 all; refused ones never. */
    static boolean inList(Map<String, Object> t, int type) {
        int status = i(t.get("driver_status"));
        boolean finished = i(t.get("finished")) == 1;
        switch (type) {
            case 1: return status == 0;
            case 2: return status == 1 && !finished;
            case 3: return status != 2 && finished;
            default: return status != 2;
        }
    }

    // ---- GPS trace ----

    /** Appends a GPS point; its course is the bearing from the previous point. */
    @SuppressWarnings("unchecked")
    static void addPoint(Map<String, Object> t, double lng, double lat) {
        List<Map<String, Object>> points = (List<Map<String, Object>>) t.get("points");
        double course = 0;
        if (!points.isEmpty()) {
            Map<String, Object> last = points.get(points.size() - 1);
            course = Math.round((Math.toDegrees(Math.atan2(lng - d(last.get("lng")), lat - d(last.get("lat")))) + 360) % 360);
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("lat", Math.round(lat * 1e6) / 1e6);
        p.put("lng", Math.round(lng * 1e6) / 1e6);
        p.put("course", course);
        points.add(p);
    }

    /** Ends the trace: end position from the last point, mileage from the points unless already set. */
    @SuppressWarnings("unchecked")
    static void closeTrace(Map<String, Object> t) {
        List<Map<String, Object>> points = (List<Map<String, Object>>) t.get("points");
        if (!points.isEmpty()) {
            Map<String, Object> last = points.get(points.size() - 1);
            t.put("end_lnglat", d(last.get("lng")) + "," + d(last.get("lat")));
        }
        if (s(t.get("totalmilestat")).isEmpty()) {
            t.put("totalmilestat", km(t));
        }
    }

    /** Length of the trace in km, one decimal. */
    @SuppressWarnings("unchecked")
    static String km(Map<String, Object> t) {
        List<Map<String, Object>> points = (List<Map<String, Object>>) t.get("points");
        double sum = 0;
        for (int n = 1; n < points.size(); n++) {
            double lat1 = Math.toRadians(d(points.get(n - 1).get("lat")));
            double lat2 = Math.toRadians(d(points.get(n).get("lat")));
            double dLng = Math.toRadians(d(points.get(n).get("lng")) - d(points.get(n - 1).get("lng")));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
            sum += 12742 * Math.asin(Math.sqrt(a));
        }
        return String.format("%.1f", sum);
    }

    /** Trip duration "X小时Y分钟" from start_at to finish_at (or now while running). */
    static String totalTime(Map<String, Object> t) {
        String start = s(t.get("start_at"));
        if (start.isEmpty()) {
            return "";
        }
        String end = s(t.get("finish_at")).isEmpty() ? now(false) : s(t.get("finish_at"));
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            long minutes = Math.max(0, (f.parse(end).getTime() - f.parse(start).getTime()) / 60000);
            return minutes / 60 + "小时" + minutes % 60 + "分钟";
        } catch (Exception e) {
            return "";
        }
    }

    // ---- value helpers ----

    /** Sum of a fee's money values, two decimals. */
    static String sum(Map<String, Object> f) {
        BigDecimal total = BigDecimal.ZERO;
        for (String k : FEE_VALUES.subList(1, FEE_VALUES.size())) {
            try {
                total = total.add(new BigDecimal(s(f.get(k)).trim()));
            } catch (NumberFormatException e) {
                // empty or not a number: counts as nothing
            }
        }
        return total.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now(boolean seconds) {
        return new SimpleDateFormat(seconds ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").format(new Date());
    }

    static String s(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) {
            return String.valueOf(((Double) v).longValue());
        }
        return v.toString();
    }

    static int i(Object v) {
        try {
            return (int) Double.parseDouble(s(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double d(Object v) {
        try {
            return Double.parseDouble(s(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Turns Gson's whole-number doubles into ints. With a month given (seed loading), strings
     * "@D", "@D HH:mm" and "@D HH:mm:ss" become that day of the month, e.g. "2026-03-05 08:00".
     */
    @SuppressWarnings("unchecked")
    static Object normalize(Object v, YearMonth month) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && Math.abs((Double) v) < Integer.MAX_VALUE) {
            return ((Double) v).intValue();
        }
        if (v instanceof String && month != null && ((String) v).matches("@\\d{1,2}( \\d\\d:\\d\\d(:\\d\\d)?)?")) {
            String[] parts = ((String) v).substring(1).split(" ", 2);
            int day = Math.min(Integer.parseInt(parts[0]), month.lengthOfMonth());
            return month.atDay(day) + (parts.length > 1 ? " " + parts[1] : "");
        }
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                m.put(e.getKey(), normalize(e.getValue(), month));
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                l.add(normalize(o, month));
            }
            return l;
        }
        return v;
    }
}
