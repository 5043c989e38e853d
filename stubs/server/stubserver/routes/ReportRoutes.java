// Part of the stand-in for the app's backend (stubs/server): the report form paths.
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import stubserver.Paths;
import stubserver.Reply;
import stubserver.Req;
import stubserver.Router;
import stubserver.State;

/**
 * Report forms: rankings, charts and totals computed from the seed expenses for the
 * date range and filters asked, plus the organisation, company, cost-centre and project pickers.
 * State (seed/report.json): reportCompanies, reportCostCenters, reportProjects (flat, parentId + type 0
 * project / 1 group), reportDepartments (parentId, disabled), reportEmployees (departId),
 * reportExpenseTypes / reportTemplates (id -> name), reportExpenses {daysAgo (date = today - daysAgo),
 * amount, employeeId (经办人), bearerId (承担人), departId, projectId, costCenterId, companyId,
 * expenseType, template}.
 * Report params (CostParamsBean): menuCode, startTime/endTime (yyyy-MM-dd[ HH:mm:ss], inclusive),
 * employeeIds (with employeeDimension 2 matched against bearerId, else employeeId), departIds +
 * includeSubDepart, projectIds (else companyIds) for projects, costCenterIds or companyIds for cost
 * centres, companyIds for the company report; pageNo/pageSize; sortField expenseAmount + sortRule
 * (1 desc, 2 asc; default desc), trend rows by month.
 */
public class ReportRoutes implements Router.Routes {

    @Override
    public void register(Router r) {
        r.auth(Paths.app(2, "report/ranking-list"), (q, s) -> list(q, s, rankingKey(q)));
        r.auth(Paths.app(2, "report/ranking-histogram"), (q, s) -> chart(q, s, rankingKey(q), 10));
        r.auth(Paths.app(2, "report/expense-type-list"), (q, s) -> list(q, s, typeKey()));
        r.auth(Paths.app(2, "report/expense-type-pie"), (q, s) -> chart(q, s, typeKey(), 0));
        r.auth(Paths.app(2, "report/bill-template-list"), (q, s) -> list(q, s, templateKey()));
        r.auth(Paths.app(2, "report/bill-template-pie"), (q, s) -> chart(q, s, templateKey(), 0));
        r.auth(Paths.app(2, "report/trend-list"), (q, s) -> list(q, s, monthKey()));
        r.auth(Paths.app(2, "report/trend-line"), (q, s) -> chart(q, s, monthKey(), 0));
        r.auth(Paths.app(2, "report/depart/depart-reim-list"), (q, s) -> list(q, s, departKey()));
        r.auth(Paths.app(2, "report/depart/histogram"), (q, s) -> chart(q, s, departKey(), 10));
        r.auth(Paths.app(2, "company/report"), this::companyReport);
        r.auth(Paths.app(1, "org-depart/employee-list-by-count"), this::organization);
        r.auth(Paths.app(1, "org-depart/search-employee"), this::searchEmployee);
        r.auth(Paths.app(1, "company/list"), (q, s) -> Reply.page(s.arr("reportCompanies"), q.integer("pageNo", 1), q.integer("pageSize", 20)));
        r.auth(Paths.app(1, "cost-center/list"), (q, s) -> Reply.page(costCenters(q, s), q.integer("pageNo", 1), q.integer("pageSize", 20)));
        r.auth(Paths.app(1, "company-cost-center/list"), (q, s) -> Reply.page(
                ids(q, "companyIds").isEmpty() ? s.arr("reportCompanies") : costCenters(q, s), q.integer("pageNo", 1), q.integer("pageSize", 20)));
        r.auth(Paths.app(1, "project/list"), this::projects);
    }

    // ---- grouping keys: row id of an expense, and the row's fields

    /** One kind of row: the id an expense falls under, and the row's title/extra fields. */
    interface Key {
        String of(JsonObject expense, Req q, State s);

        void describe(String id, JsonObject row, State s);
    }

    private static Key rankingKey(Req q) {
        String menu = q.str("menuCode");
        if ("project_statement".equals(menu)) {
            return simple((e, qq) -> State.str(e, "projectId"), (id, s) -> State.str(s.find("reportProjects", "id", id), "name"));
        }
        if ("const_center_statement".equals(menu)) {
            return simple((e, qq) -> State.str(e, "costCenterId"), (id, s) -> State.str(s.find("reportCostCenters", "id", id), "name"));
        }
        return new Key() {
            @Override
            public String of(JsonObject e, Req qq, State s) {
                return State.str(e, dimension(qq));
            }

            @Override
            public void describe(String id, JsonObject row, State s) {
                JsonObject emp = s.find("reportEmployees", "id", id);
                row.addProperty("title", State.str(emp, "name"));
                row.addProperty("employeeNo", State.str(emp, "employeeNo"));
                row.addProperty("departName", State.str(s.find("reportDepartments", "id", State.str(emp, "departId")), "name"));
            }
        };
    }

    private static Key typeKey() {
        return simple((e, q) -> State.str(e, "expenseType"), (id, s) -> State.str(s.obj("reportExpenseTypes"), id));
    }

    private static Key templateKey() {
        return simple((e, q) -> State.str(e, "template"), (id, s) -> State.str(s.obj("reportTemplates"), id));
    }

    private static Key monthKey() {
        return simple((e, q) -> date(e).toString().substring(0, 7), (id, s) -> id);
    }

    private static Key departKey() {
        return simple((e, q) -> State.str(e, "departId"), (id, s) -> State.str(s.find("reportDepartments", "id", id), "name"));
    }

    interface KeyOf {
        String of(JsonObject e, Req q);
    }

    interface Title {
        String of(String id, State s);
    }

    private static Key simple(KeyOf key, Title title) {
        return new Key() {
            @Override
            public String of(JsonObject e, Req q, State s) {
                return key.of(e, q);
            }

            @Override
            public void describe(String id, JsonObject row, State s) {
                row.addProperty("title", title.of(id, s));
            }
        };
    }

    private static String dimension(Req q) {
        return q.integer("employeeDimension", 1) == 2 ? "bearerId" : "employeeId";
    }

    // ---- filtering

    private static LocalDate date(JsonObject e) {
        return LocalDate.now().minusDays(e.get("daysAgo").getAsLong());
    }

    private static LocalDate day(String text, LocalDate def) {
        return text == null || text.length() < 10 ? def : LocalDate.parse(text.substring(0, 10));
    }

    private static List<String> ids(Req q, String name) {
        List<String> out = new ArrayList<>();
        JsonElement e = q.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsString());
        }
        return out;
    }

    /** The department ids of ids, with every sub-department when sub is set. */
    private static Set<String> departScope(State s, List<String> ids, boolean sub) {
        Set<String> out = new HashSet<>(ids);
        boolean grown = sub;
        while (grown) {
            grown = false;
            for (JsonElement d : s.arr("reportDepartments")) {
                JsonObject o = d.getAsJsonObject();
                if (out.contains(State.str(o, "parentId")) && out.add(State.str(o, "id"))) grown = true;
            }
        }
        return out;
    }

    /** The expenses in the date range that pass the report's filters. */
    private static List<JsonObject> expenses(Req q, State s) {
        LocalDate today = LocalDate.now();
        LocalDate from = day(q.str("startTime"), today.withDayOfMonth(1));
        LocalDate to = day(q.str("endTime"), today);
        String menu = q.str("menuCode");
        List<String> employees = ids(q, "employeeIds");
        List<String> departs = ids(q, "departIds");
        Set<String> departSet = departScope(s, departs, State.bool(q.params(), "includeSubDepart"));
        List<String> projects = ids(q, "projectIds");
        List<String> companies = ids(q, "companyIds");
        List<String> centers = ids(q, "costCenterIds");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement x : s.arr("reportExpenses")) {
            JsonObject e = x.getAsJsonObject();
            LocalDate d = date(e);
            if (d.isBefore(from) || d.isAfter(to)) continue;
            if (!employees.isEmpty() && !employees.contains(State.str(e, dimension(q)))) continue;
            if (!departs.isEmpty() && !departSet.contains(State.str(e, "departId"))) continue;
            if ("project_statement".equals(menu)) {
                if (!projects.isEmpty() ? !projects.contains(State.str(e, "projectId"))
                        : !companies.isEmpty() && !companies.contains(State.str(e, "companyId"))) continue;
            } else if ("const_center_statement".equals(menu)) {
                if ((!centers.isEmpty() || !companies.isEmpty()) && !centers.contains(State.str(e, "costCenterId"))
                        && !companies.contains(State.str(e, "companyId"))) continue;
            } else if (!companies.isEmpty() && !companies.contains(State.str(e, "companyId"))) continue;
            out.add(e);
        }
        return out;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Rows {id, title, expenseAmount, billCount, ratio, currencyIsoCode, pageUrl, ...} with their amount. */
    private static List<JsonObject> rows(Req q, State s, Key key, List<JsonObject> expenses) {
        Map<String, double[]> sums = new LinkedHashMap<>();
        double total = 0;
        for (JsonObject e : expenses) {
            double[] acc = sums.computeIfAbsent(key.of(e, q, s), k -> new double[2]);
            acc[0] += e.get("amount").getAsDouble();
            acc[1]++;
            total += e.get("amount").getAsDouble();
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, double[]> en : sums.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("id", en.getKey());
            key.describe(en.getKey(), row, s);
            row.addProperty("expenseAmount", money(en.getValue()[0]));
            row.addProperty("billCount", String.valueOf((int) en.getValue()[1]));
            row.addProperty("ratio", money(total == 0 ? 0 : en.getValue()[0] * 100 / total));
            row.addProperty("currencyIsoCode", "CNY");
            row.addProperty("pageUrl", q.baseUrl() + "/h5/report/detail?menuCode=" + q.str("menuCode") + "&id=" + en.getKey());
            rows.add(row);
        }
        return rows;
    }

    private static double amount(JsonObject row) {
        return Double.parseDouble(State.str(row, "expenseAmount"));
    }

    private Reply list(Req q, State s, Key key) {
        List<JsonObject> expenses = expenses(q, s);
        List<JsonObject> rows = rows(q, s, key, expenses);
        Comparator<JsonObject> order = Comparator.comparingDouble(ReportRoutes::amount);
        boolean byMonth = key.getClass() != null && !rows.isEmpty() && State.str(rows.get(0), "id").matches("\\d{4}-\\d{2}");
        if (!"expenseAmount".equals(q.str("sortField")) && byMonth) {
            rows.sort(Comparator.comparing(o -> State.str(o, "id")));
        } else {
            rows.sort(q.integer("sortRule", 1) == 2 ? order : order.reversed());
        }
        double total = 0;
        for (JsonObject e : expenses) total += e.get("amount").getAsDouble();
        int pageNo = Math.max(1, q.integer("pageNo", 1));
        int pageSize = Math.max(1, q.integer("pageSize", 20));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) page.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.add("list", page);
        data.addProperty("totalExpenseAmount", total == 0 ? "" : money(total));
        return Reply.ok(data).put("pageNo", pageNo).put("pageSize", pageSize).put("total", rows.size())
                .put("totalPage", (rows.size() + pageSize - 1) / pageSize);
    }

    /** ChartBean list {clausesId, clausesName, amount, amountStrFormat, ratio}; top > 0 keeps the largest top. */
    private Reply chart(Req q, State s, Key key, int top) {
        List<JsonObject> rows = rows(q, s, key, expenses(q, s));
        boolean byMonth = !rows.isEmpty() && State.str(rows.get(0), "id").matches("\\d{4}-\\d{2}");
        if (byMonth) rows.sort(Comparator.comparing(o -> State.str(o, "id")));
        else rows.sort(Comparator.comparingDouble(ReportRoutes::amount).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject row : rows) {
            if (top > 0 && out.size() == top) break;
            JsonObject bean = new JsonObject();
            bean.addProperty("clausesId", State.str(row, "id"));
            bean.addProperty("clausesName", State.str(row, "title"));
            bean.addProperty("amount", amount(row));
            bean.addProperty("amountStrFormat", State.str(row, "expenseAmount"));
            bean.addProperty("ratio", State.str(row, "ratio"));
            out.add(bean);
        }
        return Reply.ok(out);
    }

    /** CompanyReportOutBean: a row per company with children per bill template (groupType 0) or expense type (1). */
    private Reply companyReport(Req q, State s) {
        List<JsonObject> expenses = expenses(q, s);
        boolean byType = "1".equals(q.str("groupType"));
        Key child = byType ? typeKey() : templateKey();
        List<JsonObject> companies = rows(q, s, simple((e, qq) -> State.str(e, "companyId"),
                (id, st) -> State.str(st.find("reportCompanies", "id", id), "name")), expenses);
        companies.sort(Comparator.comparingDouble(ReportRoutes::amount).reversed());
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject c : companies) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject e : expenses) if (State.str(e, "companyId").equals(State.str(c, "id"))) mine.add(e);
            JsonArray children = new JsonArray();
            for (JsonObject row : rows(q, s, child, mine)) {
                JsonObject ch = new JsonObject();
                ch.addProperty("id", State.str(row, "id"));
                ch.addProperty("title", State.str(row, "title"));
                ch.addProperty("expenseAmount", State.str(row, "expenseAmount"));
                ch.addProperty("quantity", State.str(row, "billCount"));
                ch.addProperty("currencyIsoCode", "CNY");
                ch.addProperty("pageUrl", State.str(row, "pageUrl") + "&companyId=" + State.str(c, "id"));
                children.add(ch);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("id", State.str(c, "id"));
            bean.addProperty("companyId", State.str(c, "id"));
            bean.addProperty("companyName", State.str(c, "title"));
            bean.addProperty("expenseAmount", State.str(c, "expenseAmount"));
            bean.addProperty("quantity", State.str(c, "billCount"));
            bean.addProperty("currencyIsoCode", "CNY");
            bean.addProperty("leftTitle", byType ? "费用类型" : "单据模板");
            bean.addProperty("rightTitle", "单量/金额");
            bean.addProperty("pageUrl", State.str(c, "pageUrl"));
            bean.add("children", children);
            list.add(bean);
            total += amount(c);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("totalExpenseAmount", list.size() == 0 ? "" : money(total));
        return Reply.ok(data).put("total", list.size()).put("totalPage", list.size() == 0 ? 0 : 1);
    }

    // ---- organisation

    private static JsonObject employeeBean(JsonObject emp) {
        JsonObject o = new JsonObject();
        o.addProperty("id", State.str(emp, "id"));
        o.addProperty("employeeId", State.str(emp, "id"));
        o.addProperty("name", State.str(emp, "name"));
        o.addProperty("employeeNo", State.str(emp, "employeeNo"));
        o.addProperty("mainDepartId", State.str(emp, "departId"));
        o.addProperty("viewType", 1);
        return o;
    }

    /** CompanyOrganizationStaffBean {parallel: departments with employeeLis and employeeCount, tree: the nested root}. */
    private Reply organization(Req q, State s) {
        Map<String, JsonObject> beans = new LinkedHashMap<>();
        for (JsonElement d : s.arr("reportDepartments")) {
            JsonObject o = d.getAsJsonObject();
            JsonObject bean = new JsonObject();
            bean.addProperty("id", State.str(o, "id"));
            bean.addProperty("name", State.str(o, "name"));
            bean.addProperty("parentId", State.str(o, "parentId"));
            bean.addProperty("disabled", State.bool(o, "disabled"));
            JsonArray staff = new JsonArray();
            for (JsonElement x : s.arr("reportEmployees")) {
                if (State.str(x.getAsJsonObject(), "departId").equals(State.str(o, "id"))) staff.add(employeeBean(x.getAsJsonObject()));
            }
            bean.add("employeeLis", staff);
            beans.put(State.str(o, "id"), bean);
        }
        for (JsonObject bean : beans.values()) {
            int count = 0;
            for (String id : departScope(s, List.of(State.str(bean, "id")), true)) count += beans.get(id).getAsJsonArray("employeeLis").size();
            bean.addProperty("employeeCount", String.valueOf(count));
        }
        JsonArray parallel = new JsonArray();
        for (JsonObject bean : beans.values()) parallel.add(bean.deepCopy());
        JsonArray tree = new JsonArray();
        for (JsonObject bean : beans.values()) {
            if (State.bool(bean, "disabled")) continue;
            JsonArray children = new JsonArray();
            for (JsonObject c : beans.values()) {
                if (!State.bool(c, "disabled") && State.str(c, "parentId").equals(State.str(bean, "id"))) children.add(c);
            }
            bean.add("children", children);
            if (State.str(bean, "parentId").isEmpty()) tree.add(bean);
        }
        JsonObject data = new JsonObject();
        data.add("parallel", parallel);
        data.add("tree", tree);
        return Reply.ok(data);
    }

    /** Employees whose name holds searchContent, without excludeIds. */
    private Reply searchEmployee(Req q, State s) {
        String text = q.str("searchContent");
        List<String> exclude = ids(q, "excludeIds");
        JsonArray out = new JsonArray();
        for (JsonElement x : s.arr("reportEmployees")) {
            JsonObject emp = x.getAsJsonObject();
            if (!text.isEmpty() && State.str(emp, "name").contains(text) && !exclude.contains(State.str(emp, "id"))) {
                out.add(employeeBean(emp));
            }
        }
        return Reply.ok(out).put("total", out.size());
    }

    private static JsonArray costCenters(Req q, State s) {
        List<String> companies = ids(q, "companyIds");
        JsonArray out = new JsonArray();
        for (JsonElement x : s.arr("reportCostCenters")) {
            if (companies.isEmpty() || companies.contains(State.str(x.getAsJsonObject(), "companyId"))) out.add(x);
        }
        return out;
    }

    /** Project trees (ProjectBean: groups with children, count = projects below) of companyIds / companyId; total = projects. */
    private Reply projects(Req q, State s) {
        List<String> companies = ids(q, "companyIds");
        if (!q.str("companyId").isEmpty()) companies.add(q.str("companyId"));
        Function<String, JsonArray> build = new Function<String, JsonArray>() {
            @Override
            public JsonArray apply(String parent) {
                JsonArray level = new JsonArray();
                for (JsonElement x : s.arr("reportProjects")) {
                    JsonObject p = x.getAsJsonObject();
                    if (!State.str(p, "parentId").equals(parent)) continue;
                    if (!companies.isEmpty() && !companies.contains(State.str(p, "companyId"))) continue;
                    JsonObject bean = p.deepCopy();
                    JsonArray children = apply(State.str(p, "id"));
                    int count = p.get("type").getAsInt() == 0 ? 1 : 0;
                    for (JsonElement c : children) count += c.getAsJsonObject().get("count").getAsInt();
                    if (p.get("type").getAsInt() != 0 && count == 0) continue;
                    bean.add("children", children);
                    bean.addProperty("count", count);
                    bean.addProperty("path", (parent.isEmpty() ? "" : parent + "/") + State.str(p, "id"));
                    level.add(bean);
                }
                return level;
            }
        };
        JsonArray roots = build.apply("");
        int total = 0;
        for (JsonElement r : roots) total += r.getAsJsonObject().get("count").getAsInt();
        return Reply.ok(roots).put("total", total);
    }
}
