package com.huawei.hwm.logger.pml;

import com.huawei.hwm.logger.base.InStreamInterface;
import com.huawei.hwm.logger.pml.ntv.Unit;

/**
 * Parses one PML unit, such as cfg(all(debug) net:int(3)), from text.
 */
public class PmlParser extends PmlParserBase {
    public PmlParser(Unit unit) {
        super(unit, ParsingState.ParsingName);
    }

    public static Unit from(String pml) throws CodecException {
        PmlParser parser = new PmlParser(new Unit());
        return parser.result(parser.doParser(pml));
    }

    public static Unit from(InStreamInterface iptr) throws CodecException {
        PmlParser parser = new PmlParser(new Unit());
        return parser.result(parser.doParser(iptr));
    }

    /**
     * A parse that stopped before the unit was complete is malformed. The root may have no name,
     * as PmlOutStream writes it: (a(1) b(2)).
     */
    public final Unit result(boolean complete) throws CodecException {
        if (!complete || currUnit_ == null) {
            throw new CodecException("no complete unit");
        }
        return currUnit_;
    }
}
