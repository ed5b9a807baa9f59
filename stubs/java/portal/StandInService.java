/*
 * A stand-in for the company's web service, not the service itself: a small HTTP server on
 * 127.0.0.1 that answers the app's "cmd=..." queries from the data in stubs/portal-data.json, so
 * that the app can be run and tested here. Changes (passwords, saved jobs) live in memory while it
 * runs. Start it on its own with the command in the README.
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInService {
    /** The path that the app's service setting names, after the host and port. */
    public static final String PATH = "/webportal_ios/api.aspx";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter STOCK_DAY = DateTimeFormatter.ofPattern("d/M/yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    private final HttpServer server;
    private final JSONObject data;
    /** Each request's URL, in the order they came in, as a server's access log records them. */
    private final List<String> requestUrls = new CopyOnWriteArrayList<>();

    /** Starts the service on the given loopback port; 0 takes a free one. */
    public StandInService(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs", "portal-data.json")),
                StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The value for the app's service setting, App_url.API_URL_PROPERTY. */
    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH + "?";
    }

    public List<String> requestUrls() {
        return requestUrls;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StandInService service = new StandInService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in service answering at " + service.apiUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        requestUrls.add(exchange.getRequestURI().toString());
        try {
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            // A form in a POST's body, as sign-in and change password send, counts as the query does.
            q.putAll(query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            body = answer(q).toString();
        } catch (JSONException | RuntimeException e) {
            body = "{\"header\":{\"resp_status\":\"N\",\"description\":" + JSONObject.quote(e.toString()) + "}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private JSONObject answer(Map<String, String> q) throws JSONException {
        String cmd = q.getOrDefault("cmd", "");
        if (cmd.equals("LOGIN") || cmd.equals("FORGET") || cmd.equals("CHANGE")) {
            return account(cmd, q);
        }
        JSONObject customer = find("customers", "custcode", q.getOrDefault("CODE", ""));
        if (cmd.equals("TRACK")) {
            JSONObject answer = customer == null ? refuse("Unknown customer") : stock(customer, null,
                    "stockSummaries_detail", "ProductCode", "ProductName", "packsizeString", "UOM", "WH_UOM", "UOMD", "WH_UOMD");
            answer.getJSONObject("header").put("Datetime", LocalDateTime.now().format(TIME));
            return answer;
        }
        if (customer == null) {
            return refuse("Unknown customer");
        }
        String code = customer.getString("custcode");
        switch (cmd) {
            case "INBOUND":
                return dashboardJobs(code, "inbound", "InBound");
            case "OUTBOUND":
                return dashboardJobs(code, "outbound", "OUTBOUND");
            case "INVOICE":
                return invoices(code, null, null, "test");
            case "MYINVOICE":
                try {
                    return invoices(code, LocalDate.parse(q.getOrDefault("fromDate", ""), DAY),
                            LocalDate.parse(q.getOrDefault("toDate", ""), DAY), "list");
                } catch (DateTimeParseException e) {
                    return refuse("Invalid date");
                }
            case "NEWJOBLIST":
                return newJobList(customer);
            case "SAVEJOB":
                return saveJob(code, q);
            case "NEWJOB":
                return jobs(code, false, "list");
            case "JOB_STATUS":
                return jobs(code, false, "test");
            case "PAYMENT_DETAILS_LIST":
                return jobs(code, true, "Job_Opening");
            case "JOBLINK":
            case "PAYMENT_DETAILS":
                return jobDetails(cmd, code, q.getOrDefault("shipId", ""));
            case "STOCK_REPORT":
                try {
                    return stock(customer, LocalDate.parse(q.getOrDefault("fromDate", ""), STOCK_DAY), "test",
                            "ProductCode", "ProductName", "packsizeString", "sumSPU", "Dimension", "pickedUOM", "ECR",
                            "sumQuantity", "TotalQuantity", "UOM", "UOMD");
                } catch (DateTimeParseException e) {
                    return refuse("Invalid date");
                }
            default:
                return refuse("Unknown command " + cmd);
        }
    }

    private JSONObject account(String cmd, Map<String, String> q) throws JSONException {
        JSONObject customer = find("customers", "username", q.getOrDefault("username", ""));
        if (customer == null) {
            return refuse("Unknown user name");
        }
        if (cmd.equals("LOGIN")) {
            if (!customer.getString("password").equals(q.get("password"))) {
                return refuse("Wrong password");
            }
            return ok("Login successful").put("data2", new JSONObject()
                    .put("custcode", customer.getString("custcode"))
                    .put("CustomarName", customer.getString("name")));
        }
        if (cmd.equals("FORGET")) {
            return ok("Password reset request sent to " + customer.getString("email"));
        }
        String newPassword = q.getOrDefault("NewPassword", "");
        if (!customer.getString("password").equals(q.get("OldPassword"))) {
            return refuse("Current password is wrong");
        }
        if (newPassword.isEmpty() || !newPassword.equals(q.get("confirmPassword"))) {
            return refuse("New password and confirmation differ");
        }
        customer.put("password", newPassword);
        return ok("Password changed");
    }

    private JSONObject dashboardJobs(String code, String direction, String key) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject job : rows("jobs", code)) {
            if (direction.equals(job.optString("direction"))) {
                rows.put(new JSONObject()
                        .put("ShipmentId", job.getString("shipmentId"))
                        .put("CustomerOrderNo", job.get("orderNo"))
                        .put("jobTypeName", jobTypeName(job)));
            }
        }
        return list(key, rows);
    }

    private JSONObject invoices(String code, LocalDate from, LocalDate to, String key) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject invoice : rows("invoices", code)) {
            LocalDate date = LocalDate.parse(invoice.getString("date"), DAY);
            if (from == null || (!date.isBefore(from) && !date.isAfter(to))) {
                rows.put(new JSONObject()
                        .put("type", invoice.getString("type"))
                        .put("invoiceDate", invoice.getString("date"))
                        .put("invoiceNo", invoice.getString("invoiceNo"))
                        .put("AllTotal", invoice.getString("amount")));
            }
        }
        return list(key, rows);
    }

    private JSONObject newJobList(JSONObject customer) throws JSONException {
        JSONArray jobTypes = new JSONArray();
        for (JSONObject type : rows("jobTypes", null)) {
            jobTypes.put(new JSONObject().put("moduleID", type.getString("id")).put("module", type.getString("name")));
        }
        JSONArray locations = new JSONArray();
        for (JSONObject location : rows("locations", null)) {
            locations.put(new JSONObject()
                    .put("LocationCode", location.getString("code"))
                    .put("Location_Description", location.getString("name")));
        }
        return ok("").put("results", new JSONObject()
                .put("Customar", customer.getString("name"))
                .put("Address", customer.getString("address"))
                .put("Jobid", jobTypes)
                .put("location", locations));
    }

    private JSONObject saveJob(String code, Map<String, String> q) throws JSONException {
        if (find("jobTypes", "id", q.getOrDefault("Module", "")) == null) {
            return refuse("Unknown job type");
        }
        if (find("locations", "code", q.getOrDefault("CustomarAddress", "")) == null) {
            return refuse("Unknown location");
        }
        JSONArray jobs = data.getJSONArray("jobs");
        int last = 0;
        for (JSONObject job : each(jobs)) {
            last = Math.max(last, Integer.parseInt(job.getString("shipmentId").substring(2)));
        }
        String shipmentId = "JB" + (last + 1);
        jobs.put(new JSONObject()
                .put("shipmentId", shipmentId)
                .put("custcode", code)
                .put("direction", "")
                .put("jobType", q.get("Module"))
                .put("orderNo", q.getOrDefault("OrderNo", ""))
                .put("location", q.get("CustomarAddress"))
                .put("container", q.getOrDefault("Container", ""))
                .put("deliveryAddress", q.getOrDefault("DeliveryAddress", ""))
                .put("remark", q.getOrDefault("Remark", ""))
                .put("created", LocalDate.now().format(DAY))
                .put("status", "PENDING")
                .put("history", new JSONArray().put(new JSONObject()
                        .put("step", "Job Opening").put("date", LocalDateTime.now().format(TIME))))
                .put("payments", new JSONArray()));
        return ok("Job " + shipmentId + " saved");
    }

    /** The customer's jobs, as NEWJOB rows, or as "job no, a space, job type" strings. */
    private JSONObject jobs(String code, boolean withPayments, String key) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject job : rows("jobs", code)) {
            if (withPayments && job.getJSONArray("payments").length() == 0) {
                continue;
            }
            if (key.equals("list")) {
                rows.put(new JSONObject()
                        .put("ShipmentId", job.getString("shipmentId"))
                        .put("jobTypeName", jobTypeName(job))
                        .put("createdOn", job.getString("created"))
                        .put("jobStatus", job.getString("status")));
            } else {
                rows.put(job.getString("shipmentId") + " " + jobTypeName(job));
            }
        }
        return list(key, rows);
    }

    private JSONObject jobDetails(String cmd, String code, String shipId) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject job : rows("jobs", code)) {
            if (!job.getString("shipmentId").equals(shipId)) {
                continue;
            }
            if (cmd.equals("JOBLINK")) {
                for (JSONObject entry : each(job.getJSONArray("history"))) {
                    rows.put(new JSONObject()
                            .put("jobkey", shipId)
                            .put("moduleName", entry.getString("step"))
                            .put("UpdatedDate", entry.getString("date")));
                }
            } else {
                for (JSONObject payment : each(job.getJSONArray("payments"))) {
                    rows.put(new JSONObject()
                            .put("InvoiceDate", payment.getString("date"))
                            .put("TotalAmount", payment.getString("amount"))
                            .put("PaymentNo", payment.getString("paymentNo"))
                            .put("PaymentType", payment.getString("type")));
                }
            }
        }
        return list(cmd.equals("JOBLINK") ? "results" : "Invoice", rows);
    }

    /** The customer's stock lines, those received on or before the given day where there is one. */
    private JSONObject stock(JSONObject customer, LocalDate onOrBefore, String key, String... fields) throws JSONException {
        JSONArray rows = new JSONArray();
        for (JSONObject line : rows("stock", customer.getString("custcode"))) {
            if (onOrBefore == null || !LocalDate.parse(line.getString("received"), DAY).isAfter(onOrBefore)) {
                JSONObject row = new JSONObject();
                for (String field : fields) {
                    row.put(field, line.getString(field));
                }
                rows.put(row);
            }
        }
        return list(key, rows);
    }

    private String jobTypeName(JSONObject job) throws JSONException {
        return find("jobTypes", "id", job.getString("jobType")).getString("name");
    }

    private JSONObject find(String table, String field, String value) throws JSONException {
        for (JSONObject row : rows(table, null)) {
            if (row.getString(field).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows of a table, only the given customer's where a code is given. */
    private Iterable<JSONObject> rows(String table, String custcode) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : each(data.getJSONArray(table))) {
            if (custcode == null || custcode.equals(row.getString("custcode"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Iterable<JSONObject> each(JSONArray array) throws JSONException {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            rows.add(array.getJSONObject(i));
        }
        return rows;
    }

    private static JSONObject list(String key, JSONArray rows) throws JSONException {
        return rows.length() == 0 ? refuse("No records found") : ok("").put(key, rows);
    }

    private static JSONObject ok(String description) throws JSONException {
        return new JSONObject().put("header", new JSONObject().put("resp_status", "S").put("description", description));
    }

    private static JSONObject refuse(String description) throws JSONException {
        return new JSONObject().put("header", new JSONObject().put("resp_status", "N").put("description", description));
    }
}
