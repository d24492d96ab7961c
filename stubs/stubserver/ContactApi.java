/*
 * Part of the backend stand-in (see StubServer): the address book endpoints of PwrContactService, answered
 * from the data file's users, orgs, units (with departments and members) and classes; e-mail and phone
 * in personal details are encrypted with the private key whose public half the SDK's login config holds.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;

class ContactApi {

    static void register(StubServer server) {
        server.route("GET", "/api/idaas/front/ucuser/getPersonalInfo", true, request -> personalInfo(server, request.required("userId")));
        server.route("GET", "/api/idaas-admin/unit/userUnits", true, request -> {
            Map<String, JSONObject> orgs = new LinkedHashMap<>();
            for (JSONObject unit : unitsOf(server, request.userId)) {
                String orgId = unit.getString("orgId");
                if (!orgs.containsKey(orgId)) {
                    JSONObject org = copy(server.find("orgs", "orgId", orgId), "orgId", "orgName", "unitClass", "displayOrder");
                    JSONArray unitList = new JSONArray();
                    for (JSONObject orgUnit : objects(server.list("units"))) {
                        if (orgId.equals(orgUnit.getString("orgId"))) {
                            JSONObject item = copy(orgUnit, "unitId", "unitName", "unitClass", "displayOrder");
                            item.put("parentId", orgId);
                            unitList.add(item);
                        }
                    }
                    org.put("unitList", unitList);
                    orgs.put(orgId, org);
                }
            }
            JSONObject result = new JSONObject();
            result.put("orgList", new JSONArray(new ArrayList<>(orgs.values())));
            return result;
        });
        server.route("GET", "/api/idaas-admin/dept/userdept", true, request -> {
            JSONArray result = new JSONArray();
            for (JSONObject unit : unitsOf(server, request.userId)) {
                JSONArray deptList = new JSONArray();
                for (JSONObject dept : objects(unit.getJSONArray("depts"))) {
                    if (memberIds(dept).contains(request.userId)) {
                        JSONObject item = copy(dept, "deptId", "deptName", "deptCode");
                        item.put("userList", users(server, dept));
                        deptList.add(item);
                    }
                }
                JSONObject item = copy(unit, "unitId", "unitName");
                item.put("deptList", deptList);
                result.add(item);
            }
            return result;
        });
        server.route("GET", "/api/idaas-admin/dept/otherDeptUser", true, request -> {
            JSONObject unit = server.find("units", "unitId", request.required("unitId"));
            if (unit == null) {
                throw new StubServer.ApiError("单位不存在");
            }
            JSONArray deptList = new JSONArray();
            for (JSONObject dept : objects(unit.getJSONArray("depts"))) {
                JSONObject item = copy(dept, "deptId", "deptName", "deptCode", "parentId", "displayOrder", "display");
                item.put("userList", users(server, dept));
                deptList.add(item);
            }
            JSONObject result = new JSONObject();
            result.put("deptList", deptList);
            return result;
        });
        server.route("GET", "/api/idaas-admin/bg/basedata/class/userClass", true, request -> {
            Map<String, JSONObject> byUnit = new LinkedHashMap<>();
            for (JSONObject clazz : objects(server.list("classes"))) {
                JSONObject membership = membership(clazz, request.userId);
                if (membership == null) {
                    continue;
                }
                JSONObject unit = server.find("units", "unitId", clazz.getString("unitId"));
                JSONObject group = byUnit.computeIfAbsent(unit.getString("unitId"), id -> {
                    JSONObject item = copy(unit, "unitId", "unitName");
                    item.put("classList", new JSONArray());
                    return item;
                });
                JSONObject item = copy(clazz, "classId", "className");
                item.put("ownerType", membership.getIntValue("ownerType"));
                item.put("studentName", membership.getString("studentName"));
                group.getJSONArray("classList").add(item);
            }
            return new JSONArray(new ArrayList<>(byUnit.values()));
        });
        server.route("POST", "/api/idaas-admin/bg/basedata/class/classMember", true, request -> {
            JSONArray classList = new JSONArray();
            for (JSONObject clazz : server.findAll("classes", "classId", request.required("classIds"))) {
                JSONObject item = copy(clazz, "classId", "className");
                item.put("teacherList", members(server, clazz.getJSONArray("teachers")));
                item.put("familyList", members(server, clazz.getJSONArray("parents")));
                classList.add(item);
            }
            JSONObject result = new JSONObject();
            result.put("classList", classList);
            return result;
        });
    }

    private static JSONObject personalInfo(StubServer server, String userId) throws StubServer.ApiError {
        JSONObject user = server.user(userId);
        JSONObject result = new JSONObject();
        result.put("userId", userId);
        result.put("name", user.getString("realName"));
        result.put("imgPath", user.getString("headUrl"));
        result.put("email", encrypt(server, user.getString("email")));
        result.put("phone", encrypt(server, user.getString("phone")));
        JSONArray detailInfoList = new JSONArray();
        for (JSONObject unit : objects(server.list("units"))) {
            JSONArray deptNames = new JSONArray();
            String duty = "";
            for (JSONObject dept : objects(unit.getJSONArray("depts"))) {
                for (JSONObject member : objects(dept.getJSONArray("members"))) {
                    if (userId.equals(member.getString("userId"))) {
                        deptNames.add(dept.getString("deptName"));
                        duty = member.getString("duty") != null ? member.getString("duty") : duty;
                    }
                }
            }
            JSONArray classInfo = new JSONArray();
            for (JSONObject clazz : objects(server.list("classes"))) {
                JSONObject membership = membership(clazz, userId);
                if (membership != null && unit.getString("unitId").equals(clazz.getString("unitId"))) {
                    JSONObject info = copy(membership, "subject", "parentIdentity");
                    info.put("className", clazz.getString("className"));
                    classInfo.add(info);
                }
            }
            if (!deptNames.isEmpty() || !classInfo.isEmpty()) {
                JSONObject detail = new JSONObject();
                detail.put("unitName", unit.getString("unitName"));
                detail.put("deptName", deptNames);
                detail.put("duty", duty);
                detail.put("classInfo", classInfo);
                detailInfoList.add(detail);
            }
        }
        result.put("detailInfoList", detailInfoList);
        return result;
    }

    /** RSA/ECB/PKCS1Padding with the private key, 117-byte blocks, Base64: what the SDK decrypts with the public key. */
    static String encrypt(StubServer server, String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(server.data.getString("privateKey")))));
            byte[] bytes = text.getBytes("UTF-8");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < bytes.length; offset += 117) {
                out.write(cipher.doFinal(bytes, offset, Math.min(117, bytes.length - offset)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's place in a class: ownerType 1 as teacher (with subject), 2 as parent (with student). */
    private static JSONObject membership(JSONObject clazz, String userId) {
        for (JSONObject teacher : objects(clazz.getJSONArray("teachers"))) {
            if (userId.equals(teacher.getString("userId"))) {
                JSONObject result = copy(teacher, "subject");
                result.put("ownerType", 1);
                return result;
            }
        }
        for (JSONObject parent : objects(clazz.getJSONArray("parents"))) {
            if (userId.equals(parent.getString("userId"))) {
                JSONObject result = copy(parent, "studentName", "parentIdentity");
                result.put("ownerType", 2);
                return result;
            }
        }
        return null;
    }

    private static List<JSONObject> unitsOf(StubServer server, String userId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject unit : objects(server.list("units"))) {
            for (JSONObject dept : objects(unit.getJSONArray("depts"))) {
                if (memberIds(dept).contains(userId)) {
                    result.add(unit);
                    break;
                }
            }
        }
        return result;
    }

    private static List<String> memberIds(JSONObject dept) {
        List<String> ids = new ArrayList<>();
        for (JSONObject member : objects(dept.getJSONArray("members"))) {
            ids.add(member.getString("userId"));
        }
        return ids;
    }

    private static JSONArray users(StubServer server, JSONObject dept) throws StubServer.ApiError {
        JSONArray result = new JSONArray();
        for (String userId : memberIds(dept)) {
            JSONObject user = copy(server.user(userId), "userId", "baseUserId", "realName", "headUrl", "pinyin");
            user.put("display", true);
            result.add(user);
        }
        return result;
    }

    private static JSONArray members(StubServer server, JSONArray list) throws StubServer.ApiError {
        JSONArray result = new JSONArray();
        for (JSONObject member : objects(list)) {
            JSONObject user = server.user(member.getString("userId"));
            JSONObject item = copy(user, "userId", "baseUserId", "pinyin");
            item.put("name", user.getString("realName"));
            result.add(item);
        }
        return result;
    }

    static JSONObject copy(JSONObject from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String key : keys) {
            if (from.containsKey(key)) {
                to.put(key, from.get(key));
            }
        }
        return to;
    }

    static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> result = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                result.add(array.getJSONObject(i));
            }
        }
        return result;
    }
}
