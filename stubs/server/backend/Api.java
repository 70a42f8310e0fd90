// Part of the stand-in backend used by the driver app's tests and start-up. It replaces the real
// server, which cannot be had here, and keeps all of its data in memory.
package backend;

import backend.StubServer.Call;
import backend.StubServer.Part;
import backend.StubServer.Reply;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static backend.State.i;
import static backend.State.s;

/** The endpoints: one method per ApiService / IService call, working on the shared {@link State}. */
class Api {
    private static final int PAGE_SIZE = 10;
    private static final List<String> ROW_NUMBERS = Arrays.asList("customer_yardman_id", "driver_fee_id",
            "customer_driver_see", "tour_driver_see", "started", "finished", "order_id", "driver_status",
            "user_car_id", "order_car_id", "btn_type");
    private static final List<String> ROW_TEXTS = Arrays.asList("user_name", "user_mobile",
            "travel_from_place", "tour_guide_name", "tour_guide_mobile", "customer_yardman_name",
            "customer_yardman_mobile", "remark_to_driver", "car_number", "my_collection_money", "source_id",
            "travel_content", "travel_begin_at", "travel_end_at");
    private static final List<String> HW_ORDER_TEXTS = Arrays.asList("bill_status", "car_number",
            "customer_yardman_id", "driver_fee_id", "driver_id", "order_num", "order_type", "po", "price_id",
            "source_id", "team_num", "tour_driver_see", "tour_guide_mobile", "tour_guide_name",
            "travel_begin_at", "travel_content", "travel_end_at", "travel_from_place", "user_car_id",
            "user_mobile", "user_name", "finish_at", "start_at", "order_car_id", "order_id");

    private final State st;
    private final Random random = new Random();

    Api(State st) {
        this.st = st;
    }

    Reply call(String name, Call c) {
        switch (name) {
            case "getLoginBean": return login(c);
            case "getLoginCode": return loginCode(c);
            case "update": return update(c);
            case "getSelfInfo": return ok("", pick(c.driver, "company_name", "name", "mobile"));
            case "exitAPP":
                st.tokens.remove(c.token);
                c.driver.put("registration_id", "");
                return ok("退出成功", null);
            case "saveUploadModel": return saveFee(c, "id", 0);
            case "getUploadBeanList": return notUploaded(c);
            case "getWaitApprovalList": return fees(c, false);
            case "getSuccessApprovalList": return fees(c, true);
            case "uploadPicture": return upload(c, true);
            case "reportJourney": return journey(c, "上报成功");
            case "uploadCustomSign": return journey(c, "提交成功");
            case "getMoneyDetail": return moneyDetail(c);
            case "deleteMoneyDetail": return deleteFee(c);
            case "getCustomFeildList": return customFields(c);
            case "getCarList": return cars(c);
            case "carCustomerJourneyList": return taskList(c);
            case "carGOorRefuse": return goOrRefuse(c);
            case "finishTask": return finish(c, false);
            case "startJourney": return startJourney(c);
            case "nullOperator": return finish(c, true);
            case "getCarOverlay": return overlay(c);
            case "getOrderDetail": return orderDetail(c);
            case "gpsMotify": return gpsMotify(c);
            case "uploadPictureSingle":
            case "uploadMultipartPic": return upload(c, false);
            case "getCostReportDetail": return costReportDetail(c);
            case "costReport": return saveFee(c, "fee_id", 1);
            case "saveSign": return saveSign(c);
            default: return fail(404, "未知接口: " + name);
        }
    }

    // ---- login, version, profile ----

    private Reply login(Call c) {
        String mobile = c.s("mobile");
        String password = c.s("password");
        Map<String, Object> d = driver(mobile);
        boolean byCode = !password.isEmpty() && password.equals(st.codes.get(mobile));
        if (d == null || password.isEmpty() || !(byCode || password.equals(s(d.get("password"))))) {
            return fail(400, "账号或密码错误");
        }
        if (byCode) {
            st.codes.remove(mobile);
        }
        d.put("registration_id", c.s("registration_id"));
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, i(d.get("id")));
        Map<String, Object> data = pick(d, "mobile", "name", "title");
        data.put("user_id", s(d.get("id")));
        data.put("token", token);
        return ok("登录成功", data);
    }

    private Reply loginCode(Call c) {
        String mobile = c.s("mobile");
        if (driver(mobile) == null) {
            return fail(400, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        st.codes.put(mobile, code);
        System.out.println("login code for " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private Map<String, Object> driver(String mobile) {
        for (Map<String, Object> d : st.drivers.values()) {
            if (!mobile.isEmpty() && mobile.equals(s(d.get("mobile")))) {
                return d;
            }
        }
        return null;
    }

    private Reply update(Call c) {
        Map<String, Object> v = st.appVersion;
        boolean newer = i(c.params.get("version")) < i(v.get("version"));
        Map<String, Object> data = pick(v, "version", "version_name", "url", "content");
        if (!s(v.get("url")).startsWith("http")) {
            data.put("url", c.base + s(v.get("url")));
        }
        return ok(newer ? "发现新版本" : "已是最新版本", data);
    }

    private Reply customFields(Call c) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> f : st.customFields) {
            if (c.s("type").isEmpty() || c.s("type").equals(s(f.get("type")))) {
                Map<String, Object> row = pick(f, "id", "name", "is_required", "type");
                row.put("value", "");
                list.add(row);
            }
        }
        return ok("", map("list", list));
    }

    @SuppressWarnings("unchecked")
    private Reply cars(Call c) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> car : (List<Map<String, Object>>) c.driver.get("cars")) {
            list.add(map("car_id", s(car.get("car_id")), "car_number", s(car.get("car_number"))));
        }
        return ok("", map("list", list));
    }

    // ---- fees ----

    /** Creates a fee, or edits the one named by idKey; either way it waits for audit again. */
    @SuppressWarnings("unchecked")
    private Reply saveFee(Call c, String idKey, int source) {
        int id = i(c.params.get(idKey));
        Map<String, Object> f;
        if (id > 0) {
            f = st.fee(id, c.driver);
            if (f == null) {
                return fail(404, "费用不存在");
            }
        } else {
            id = st.nextFeeId++;
            f = map("fee_id", id, "driver_id", i(c.driver.get("id")), "source_id", source,
                    "created_at", State.now(true), "begin_at", "", "end_at", "", "car_number", "", "remark", "",
                    "saas_order_id", 0, "saas_order_car_id", 0, "saas_car_id", 0,
                    "images", new ArrayList<>(), "definable_fields", new ArrayList<>());
        }
        for (String k : State.FEE_VALUES) {
            f.put(k, c.s(k));
        }
        for (String k : Arrays.asList("begin_at", "end_at", "car_number", "remark")) {
            if (c.params.containsKey(k)) {
                f.put(k, c.s(k));
            }
        }
        for (String k : Arrays.asList("saas_order_id", "saas_order_car_id", "saas_car_id")) {
            if (c.params.containsKey(k)) {
                f.put(k, i(c.params.get(k)));
            }
        }
        Object images = c.params.get("images");
        if (images != null) {
            List<String> urls = new ArrayList<>();
            for (Object url : images instanceof List ? (List<Object>) images : Arrays.asList(s(images).split(","))) {
                if (!s(url).trim().isEmpty()) {
                    urls.add(s(url).trim());
                }
            }
            f.put("images", urls);
        }
        Object fields = c.params.get("definable_fields");
        if (fields instanceof String && ((String) fields).trim().startsWith("[")) {
            fields = State.normalize(new Gson().fromJson((String) fields, List.class), null);
        }
        if (fields instanceof List) {
            f.put("definable_fields", fields);
        }
        f.put("total_money", c.params.containsKey("total_money") ? c.s("total_money") : State.sum(f));
        f.put("audit_status", 0);
        f.put("audit_remark", "");
        f.put("audit_at", "");
        st.fees.put(id, f);
        Map<String, Object> t = st.task(f.get("saas_order_car_id"), c.driver);
        if (t != null) {
            t.put("driver_fee_id", id);
            st.refresh(t);
        }
        boolean edit = i(c.params.get(idKey)) > 0;
        return ok(edit ? "修改成功" : source == 0 ? "上报费用成功" : "费用上报成功", null);
    }

    private Reply moneyDetail(Call c) {
        Map<String, Object> f = st.fee(c.params.get("id"), c.driver);
        if (f == null) {
            return fail(404, "费用不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>(f);
        data.remove("driver_id");
        return ok("", data);
    }

    private Reply deleteFee(Call c) {
        Map<String, Object> f = st.fee(c.params.get("id"), c.driver);
        if (f == null) {
            return fail(404, "费用不存在");
        }
        if (i(f.get("audit_status")) == 1) {
            return fail(400, "已审核通过的费用不能删除");
        }
        st.fees.remove(i(f.get("fee_id")));
        for (Map<String, Object> t : st.tasks.values()) {
            if (i(t.get("driver_fee_id")) == i(f.get("fee_id"))) {
                t.put("driver_fee_id", 0);
                st.refresh(t);
            }
        }
        return ok("删除成功", null);
    }

    /** The driver's ended tasks that have no fee yet. */
    private Reply notUploaded(Call c) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> t : mine(c)) {
            if (State.inList(t, 3) && i(t.get("driver_fee_id")) == 0 && i(t.get("deleted_at")) == 0) {
                Map<String, Object> row = pick(t, "travel_from_place", "travel_begin_at", "travel_end_at",
                        "car_number", "tour_guide_name", "tour_guide_mobile", "remark_to_driver");
                row.put("customer_name", s(t.get("user_name")));
                row.put("customer_mobile", s(t.get("user_mobile")));
                row.put("saas_order_id", i(t.get("order_id")));
                row.put("saas_order_car_id", i(t.get("order_car_id")));
                row.put("saas_car_id", i(t.get("user_car_id")));
                row.put("source_id", i(t.get("source_id")));
                row.put("can_fee", 1);
                row.put("hwFee", texts(map("begin_at", t.get("travel_begin_at"), "end_at", t.get("travel_end_at"),
                        "tour_guide_name", t.get("tour_guide_name"), "tour_guide_mobile", t.get("tour_guide_mobile"),
                        "travel_content", t.get("travel_content"), "po", t.get("po"), "team_num", t.get("team_num"),
                        "saas_order_id", t.get("order_id"), "saas_order_car_id", t.get("order_car_id"),
                        "saas_car_id", t.get("user_car_id"), "car_number", t.get("car_number"),
                        "source_id", t.get("source_id"))));
                rows.add(row);
            }
        }
        return ok("", page(rows, c, "暂无未上报费用的任务"));
    }

    /** The driver's fees waiting or refused, or else the approved ones; newest first. */
    private Reply fees(Call c, boolean approved) {
        List<Object> rows = new ArrayList<>();
        List<Map<String, Object>> all = new ArrayList<>(st.fees.values());
        Collections.reverse(all);
        for (Map<String, Object> f : all) {
            if (i(f.get("driver_id")) != i(c.driver.get("id")) || (i(f.get("audit_status")) == 1) != approved) {
                continue;
            }
            Map<String, Object> t = st.tasks.get(i(f.get("saas_order_car_id")));
            Map<String, Object> row = pick(f, "fee_id", "total_money", "car_number", "begin_at", "end_at",
                    "remark", "audit_status", "source_id");
            Map<String, Object> hw = map("begin_at", f.get("begin_at"), "end_at", f.get("end_at"),
                    "order_id", f.get("saas_order_id"), "fee_id", f.get("fee_id"), "car_number", f.get("car_number"),
                    "order_car_id", f.get("saas_order_car_id"), "audit_status", f.get("audit_status"),
                    "source_id", f.get("source_id"), "saas_car_id", f.get("saas_car_id"));
            for (String k : Arrays.asList("tour_guide_name", "tour_guide_mobile", "travel_content", "team_num", "po")) {
                hw.put(k, t == null ? "" : t.get(k));
            }
            row.put("hwFee", texts(hw));
            rows.add(row);
        }
        return ok("", page(rows, c, approved ? "暂无已审批的费用" : "暂无待审批的费用"));
    }

    /** By fee_id first, else the fee of the order-car; none yet gives data null. */
    private Reply costReportDetail(Call c) {
        Map<String, Object> f = null;
        if (!c.s("fee_id").isEmpty()) {
            f = st.fee(c.params.get("fee_id"), c.driver);
            if (f == null) {
                return fail(404, "费用不存在");
            }
        } else {
            Map<String, Object> t = st.task(c.params.get("order_car_id"), c.driver);
            if (t != null && i(t.get("driver_fee_id")) > 0) {
                f = st.fees.get(i(t.get("driver_fee_id")));
            }
        }
        if (f == null) {
            return ok("暂无费用记录", null);
        }
        Map<String, Object> t = st.tasks.get(i(f.get("saas_order_car_id")));
        Map<String, Object> data = pick(f, "audit_status", "begin_at", "car_number", "end_at", "fee_id",
                "other_money", "remark", "toll_money", "total_money");
        data.put("car_id", f.get("saas_car_id"));
        data.put("order_id", f.get("saas_order_id"));
        data.put("order_car_id", f.get("saas_order_car_id"));
        data.put("images", String.join(",", images(f)));
        data.put("times", t == null ? "" : State.totalTime(t));
        data.put("km", t == null ? "" : t.get("totalmilestat"));
        data.put("price", t == null ? "" : t.get("price"));
        return ok("", texts(data));
    }

    @SuppressWarnings("unchecked")
    private static List<String> images(Map<String, Object> f) {
        return (List<String>) f.get("images");
    }

    // ---- tasks ----

    /** The month's tasks of one list type, paged, with the counts of every list. */
    private Reply taskList(Call c) {
        int type = i(c.params.get("type")) == 0 ? 4 : i(c.params.get("type"));
        YearMonth month = YearMonth.now();
        if (!c.s("date").isEmpty()) {
            String[] ym = c.s("date").split("-");
            month = YearMonth.of(Integer.parseInt(ym[0].trim()), Integer.parseInt(ym[1].trim()));
        }
        int[] counts = new int[5];
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> t : mine(c)) {
            if (!s(t.get("travel_begin_at")).startsWith(month.toString())) {
                continue;
            }
            for (int n = 1; n <= 4; n++) {
                counts[n] += State.inList(t, n) ? 1 : 0;
            }
            if (State.inList(t, type)) {
                rows.add(taskRow(t));
            }
        }
        Map<String, Object> data = page(rows, c, "暂无任务");
        data.put("numbers", map("all", counts[4], "waiting", counts[1], "working", counts[2], "finish", counts[3]));
        return ok("", data);
    }

    private Map<String, Object> taskRow(Map<String, Object> t) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String k : ROW_NUMBERS) {
            row.put(k, i(t.get(k)));
        }
        for (String k : ROW_TEXTS) {
            row.put(k, s(t.get(k)));
        }
        row.put("can_fee", 1);
        row.put("travel_begin_at_value", s(t.get("travel_begin_at")));
        row.put("travel_end_at_value", s(t.get("travel_end_at")));
        if (State.isHw(t)) {
            Map<String, Object> hw = new LinkedHashMap<>();
            for (String k : HW_ORDER_TEXTS) {
                hw.put(k, s(t.get(k)));
            }
            for (String k : Arrays.asList("deleted_at", "btn_type", "started", "finished")) {
                hw.put(k, i(t.get(k)));
            }
            hw.put("tour_guide", t.get("tour_guide"));
            row.put("hwOrder", hw);
        }
        return row;
    }

    private Reply goOrRefuse(Call c) {
        Map<String, Object> t = st.task(c.params.get("order_car_id"), c.driver);
        int status = i(c.params.get("driver_status"));
        if (t == null) {
            return fail(404, "任务不存在");
        }
        if (status != 1 && status != 2) {
            return fail(400, "driver_status 应为 1 或 2");
        }
        t.put("driver_status", status);
        return ok(status == 1 ? "确认出车成功!" : "拒绝出车成功!", null);
    }

    private Reply startJourney(Call c) {
        Map<String, Object> t = st.task(c.params.get("order_car_id"), c.driver);
        if (t == null) {
            return fail(404, "任务不存在");
        }
        start(t);
        return ok("行程已开始", null);
    }

    /** Starts the trip and its GPS trace: the start position and a first move. */
    private void start(Map<String, Object> t) {
        String[] lngLat = s(t.get("start_lnglat")).split(",");
        double lng = State.d(lngLat[0]);
        double lat = lngLat.length > 1 ? State.d(lngLat[1]) : 0;
        t.put("started", 1);
        t.put("start_at", State.now(false));
        State.addPoint(t, lng, lat);
        State.addPoint(t, lng + 0.004, lat + 0.003);
    }

    /** Ends the trip, or ends it as an empty run; both close the trace and open fee reporting. */
    @SuppressWarnings("unchecked")
    private Reply finish(Call c, boolean emptyRun) {
        Map<String, Object> t = st.task(c.params.get("order_car_id"), c.driver);
        if (t == null) {
            return fail(404, "任务不存在");
        }
        if (i(t.get("started")) == 0) {
            start(t);
        }
        List<Map<String, Object>> points = (List<Map<String, Object>>) t.get("points");
        Map<String, Object> last = points.get(points.size() - 1);
        State.addPoint(t, State.d(last.get("lng")) + 0.01, State.d(last.get("lat")) + 0.008);
        t.put("finished", 1);
        t.put("finish_at", State.now(false));
        t.put("empty_run", emptyRun ? 1 : 0);
        State.closeTrace(t);
        st.refresh(t);
        return ok(emptyRun ? "已标记为空放" : "行程已结束", null);
    }

    /** The trace of one trip; polling stops (-1) once it is finished. */
    private Reply overlay(Call c) {
        Map<String, Object> t = st.task(c.params.get("order_car_id"), c.driver);
        if (t == null) {
            return fail(404, "任务不存在");
        }
        boolean finished = i(t.get("finished")) == 1;
        List<Map<String, Object>> points = points(t);
        Map<String, Object> car = map("start_address", points.isEmpty() ? "" : t.get("travel_from_place"),
                "end_address", finished ? t.get("to_place") : "",
                "start_at", t.get("start_at"), "finish_at", t.get("finish_at"),
                "totaltime", State.totalTime(t), "totalmilestat", mileage(t),
                "start_lnglat", points.isEmpty() ? "" : State.d(points.get(0).get("lng")) + "," + State.d(points.get(0).get("lat")),
                "end_lnglat", finished ? t.get("end_lnglat") : "");
        car = texts(car);
        car.put("refresh_seconds", finished ? -1 : 30);
        return ok("", map("order_car", car, "history", map("list", points, "remark", t.get("stops"))));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> points(Map<String, Object> t) {
        return (List<Map<String, Object>>) t.get("points");
    }

    /** The set or finished mileage, else the live length of the trace. */
    private static String mileage(Map<String, Object> t) {
        if (!s(t.get("totalmilestat")).isEmpty()) {
            return s(t.get("totalmilestat"));
        }
        return i(t.get("started")) == 1 ? State.km(t) : "";
    }

    /** Detail of a SaaS or HW order-car. */
    private Reply orderDetail(Call c) {
        Map<String, Object> t = st.task(c.params.get("order_car_id"), c.driver);
        if (t == null) {
            return fail(404, "任务不存在");
        }
        Map<String, Object> data = pick(t, "order_num", "po", "shifts", "team_num", "order_type",
                "remark_to_driver", "travel_content", "travel_begin_at", "travel_end_at", "car_number",
                "sign_image", "order_id", "order_car_id", "source_id");
        data.put("driver_status", State.inList(t, 3) ? "已结束" : State.inList(t, 2) ? "运输中"
                : State.inList(t, 1) ? "待出车" : "已拒绝");
        data.put("travel_begin_time", s(t.get("start_at")));
        data.put("travel_end_time", s(t.get("finish_at")));
        data.put("driver_name", s(c.driver.get("name")));
        data.put("driver_mobile", s(c.driver.get("mobile")));
        data = texts(data);
        data.put("order_car_travel", s(t.get("start_at")).isEmpty() ? null : texts(map("start_at", t.get("start_at"),
                "finish_at", t.get("finish_at"), "totalmilestat", mileage(t), "times", State.totalTime(t))));
        data.put("tour_guide", t.get("tour_guide"));
        return ok("", data);
    }

    private Reply gpsMotify(Call c) {
        Map<String, Object> t = st.task(c.params.get("order_car_id"), c.driver);
        if (t == null) {
            return fail(404, "任务不存在");
        }
        for (String k : Arrays.asList("start_at", "finish_at", "totalmilestat")) {
            if (!c.s(k).isEmpty()) {
                t.put(k, c.s(k));
            }
        }
        return ok("修改成功", null);
    }

    private Reply saveSign(Call c) {
        Map<String, Object> t = st.task(c.params.get("order_car_id"), c.driver);
        if (t == null) {
            return fail(404, "任务不存在");
        }
        t.put("sign_image", c.s("image"));
        t.put("score", c.s("score"));
        t.put("travel_at", c.s("travel_at"));
        st.refresh(t);
        return ok("签字成功", null);
    }

    /**
     * Keeps the journey report on the task; its times, odometer (or practical_km) and
     * signature become the task's travel data.
     */
    @SuppressWarnings("unchecked")
    private Reply journey(Call c, String message) {
        Map<String, Object> t = st.task(c.params.get("order_car_id"), c.driver);
        if (t == null) {
            return fail(404, "任务不存在");
        }
        ((List<Object>) t.get("journeys")).add(new LinkedHashMap<>(c.params));
        if (!c.s("travel_begin_at").isEmpty()) {
            t.put("start_at", c.s("travel_begin_at"));
        }
        if (!c.s("travel_end_at").isEmpty()) {
            t.put("finish_at", c.s("travel_end_at"));
        }
        try {
            t.put("totalmilestat", new BigDecimal(c.s("end_km")).subtract(new BigDecimal(c.s("start_km"))).toPlainString());
        } catch (NumberFormatException e) {
            if (!c.s("practical_km").isEmpty()) {
                t.put("totalmilestat", c.s("practical_km"));
            }
        }
        for (String k : Arrays.asList("image", "score", "travel_at")) {
            if (!c.s(k).isEmpty()) {
                t.put(k.equals("image") ? "sign_image" : k, c.s(k));
            }
        }
        st.refresh(t);
        return ok(message, null);
    }

    // ---- uploads ----

    /** Stores every file part; data is {part: url}, wrapped in {"list": …} for uploadPicture. */
    private Reply upload(Call c, boolean wrapped) {
        if (c.files.isEmpty()) {
            return fail(400, "没有收到文件");
        }
        Map<String, Object> urls = new LinkedHashMap<>();
        for (Part p : c.files) {
            String name = (st.files.size() + 1) + "-" + (p.filename.isEmpty() ? p.name : p.filename).replaceAll("[^A-Za-z0-9._-]", "_");
            st.files.put(name, p.data);
            urls.put(p.name, c.base + "files/" + name);
        }
        return ok("上传成功", wrapped ? map("list", urls) : urls);
    }

    // ---- helpers ----

    private List<Map<String, Object>> mine(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : st.tasks.values()) {
            if (i(t.get("driver_id")) == i(c.driver.get("id"))) {
                list.add(t);
            }
        }
        return list;
    }

    /** One page of rows as {empty_list_message, page, pages, list}; pages is at least 1. */
    private static Map<String, Object> page(List<Object> rows, Call c, String emptyMessage) {
        int page = Math.max(1, i(c.params.get("page")));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return map("empty_list_message", emptyMessage, "page", page,
                "pages", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE),
                "list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int n = 0; n < keysAndValues.length; n += 2) {
            m.put((String) keysAndValues[n], keysAndValues[n + 1]);
        }
        return m;
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, from.get(k));
        }
        return m;
    }

    /** The same map with every value as a string (for beans whose fields are all String). */
    private static Map<String, Object> texts(Map<String, Object> m) {
        for (Map.Entry<String, Object> e : m.entrySet()) {
            e.setValue(s(e.getValue()));
        }
        return m;
    }

    private static Reply ok(String message, Object data) {
        return new Reply(200, message, data);
    }

    private static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }
}
