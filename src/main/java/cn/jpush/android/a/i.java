/*
 * Runs one message's content-delivery step on its own thread and reports each outcome through
 * ServiceInterface.a, keyed by the message id entity.c. If l.a rejects the URL in entity.ac_2.j,
 * it reports 996 and stops. If entity.ac_2.i is set, it fetches the URL with up to four tries,
 * passes the result to d.a, writes it to a local file and stores that file's path in
 * entity.ac_2.n. Otherwise it skips the download. On the paths that succeed, it reports the
 * caller's code and hands the entity back to the owner through h.access$2400.
 */
package cn.jpush.android.a;

import android.content.Context;

import cn.jpush.android.service.ServiceInterface;

final class i extends Thread {
    /**
     * Built once per class load. strs[0] prefixes the stored file path, and strs[1] is appended to
     * the file name only on the f() branch.
     */
    private static final String[] strs = {decode(""), decode("")};
    final h owner;
    final h entity;
    final Context context;
    /**
     * Status reported on the success paths; the caller supplies it, unlike the fixed 996 and 1014
     * failure codes.
     */
    final int code;

    /**
     * owner and entity are both h: owner receives the entity again after success, while entity
     * supplies the id, the URL and the flags read below.
     */
    i(h owner, h entity, Context context, int code) {
        this.owner = owner;
        this.entity = entity;
        this.context = context;
        this.code = code;
    }

    public final void run() {
        String url = this.entity.ac_2.j;
        String messageId = this.entity.c;
        // When l.a returns false, nothing is fetched and only 996 is reported.
        if (!l.a(url)) {
            ServiceInterface.a(this.entity.c, 996, this.context);
        } else if (this.entity.ac_2.i) {
            String response = null;
            boolean downloaded = false;
            int i = 0;
            // up to four download attempts
            while (i < 4) {
                // A false n.a(response) counts as a good fetch: i is set to 4 to leave the loop.
                // For example, two bad results and then a good one go through i = 0, 1, 2 and then
                // 4. After four bad results, downloaded stays false.
                response = cn.jpush.android.c.n.a(url, 5, 5000L);
                if (!cn.jpush.android.c.n.a(response)) {
                    downloaded = true;
                    i = 4;
                } else {
                    i++;
                }
            }
            if (downloaded) {
                String baseUrl = url.substring(0, url.lastIndexOf("") + 1);
                // If d.a returns false, r.b() runs and 1014 is reported before any file is
                // written.
                if (d.a(this.entity.ac_2.k, this.context, baseUrl, this.entity.c, this.entity.f())) {
                    String filePath;
                    // f() chooses both the directory helper (k.b or k.a) and whether strs[1] is
                    // appended to the id.
                    if (this.entity.f()) {
                        filePath = cn.jpush.android.c.k.b(this.context, this.entity.c) + messageId + strs[1];
                    } else {
                        filePath = cn.jpush.android.c.k.a(this.context, this.entity.c) + messageId;
                    }
                    if (cn.jpush.android.c.m_2.a(filePath, response, this.context)) {
                        // The path must be stored before the code is reported and the owner is
                        // called, so the owner sees it; the returns keep this path from reaching
                        // the 1014 report.
                        this.entity.ac_2.n = strs[0] + filePath;
                        ServiceInterface.a(messageId, this.code, this.context);
                        h.access$2400(this.owner, this.entity, this.context);
                        return;
                    }
                    ServiceInterface.a(messageId, 1014, this.context);
                    return;
                }
                cn.jpush.android.c.r.b();
                ServiceInterface.a(messageId, 1014, this.context);
                return;
            } else {
                // All four tries failed: it reports 1014, then 1021 with an extra value that c.a.b
                // derives from the URL.
                ServiceInterface.a(messageId, 1014, this.context);
                ServiceInterface.a(messageId, 1021, cn.jpush.android.c.a.b(this.context, url), this.context);
                cn.jpush.android.c.r.b();
                return;
            }
        } else {
            ServiceInterface.a(this.entity.c, this.code, this.context);
            h.access$2400(this.owner, this.entity, this.context);
        }
    }

    // XOR-decodes an obfuscated string with a five-value repeating key
    private static String decode(String str) {
        // XOR is its own inverse, so applying the same key sequence twice restores the input. For
        // example, the character at index 7 uses the case 2 key (7 % 5 = 2), which is 15. The
        // result is interned, so equal results share one String instance.
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 96;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 98;
                    break;
            }
            chars[i] = (char) (c ^ key);
        }
        return new String(chars).intern();
    }
}
