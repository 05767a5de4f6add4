/*
 * Process-wide static state. The account key is the server address and the user name, and the node
 * list belongs to that key. It also holds lookups and de-duplication over node lists.
 */
package util;

import android.content.Context;

import com.PublicLibs.Realview.GoSee09PlayNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device list last loaded and the account it belongs to (server address and user; a local
 * login uses "nologinuser"), with the app name, log directory and push client id.
 */
public class DevListCache {

    public static String clientId, appName, logDir;
    public static String server, user;
    public static List<GoSee09PlayNode> nodes = new ArrayList<>();

    /** The cache now belongs to this account; another account's list is dropped. */
    public static void save(Context context, String webAddress, String user) {
        // The key is compared as one "server/user" string. Before the first save it reads
        // "null/null", so the first real account always starts with an empty list.
        if (!(webAddress + "/" + user).equals(server + "/" + DevListCache.user)) {
            nodes = new ArrayList<>();
        }
        server = webAddress;
        DevListCache.user = user;
    }

    public static void save(List<GoSee09PlayNode> list) {
        // The list is copied, so later changes to the caller's list do not reach the cache.
        nodes = new ArrayList<>(list);
    }

    public static GoSee09PlayNode findPlayNode(List<GoSee09PlayNode> list, String nodeId) {
        for (GoSee09PlayNode node : list) {
            // The node's ID must not be null. The first match is returned, and null means no node
            // has this ID.
            if (node.getNodeId().equals(nodeId)) {
                return node;
            }
        }
        return null;
    }

    /** The list with each node once: a device listed twice (e.g. also shared) keeps its first entry. */
    public static List<GoSee09PlayNode> filterNodes(List<GoSee09PlayNode> list) {
        // LinkedHashMap keeps the order in which node IDs first appear.
        Map<String, GoSee09PlayNode> byId = new LinkedHashMap<>();
        for (GoSee09PlayNode node : list) {
            // putIfAbsent keeps the first node seen for each ID, so later duplicates are dropped.
            byId.putIfAbsent(node.getNodeId(), node);
        }
        return new ArrayList<>(byId.values());
    }
}
