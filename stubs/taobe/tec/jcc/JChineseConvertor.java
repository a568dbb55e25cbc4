package taobe.tec.jcc;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

/**
 * Stand-in for the JChineseConvertor library, which no registry here serves: only the members the
 * app calls, handing the conversion on to opencc4j.
 */
public class JChineseConvertor {
    private static JChineseConvertor instance;

    private JChineseConvertor() {
    }

    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    /** Traditional to simplified. */
    public String t2s(String text) {
        return ZhConverterUtil.toSimple(text);
    }

    /** Simplified to traditional. */
    public String s2t(String text) {
        return ZhConverterUtil.toTraditional(text);
    }
}
