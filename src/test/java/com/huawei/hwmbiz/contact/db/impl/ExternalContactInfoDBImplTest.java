package com.huawei.hwmbiz.contact.db.impl;

import static org.junit.Assert.assertEquals;

import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;

import org.json.JSONObject;
import org.junit.Test;

/**
 * An external contact written to the contact table and read back keeps its kind, so saving it again
 * writes the same kind.
 */
public class ExternalContactInfoDBImplTest {
    @Test
    public void contactKindSurvivesReadAndResave() throws Exception {
        ExternalContactInfoDBImpl db = new ExternalContactInfoDBImpl(ExternalContactInfoDBImpl.mApplication);
        ExternalContactInfoModel corp = new ExternalContactInfoModel();
        corp.setName("Bob");
        corp.setType("CORP");

        ExternalContactInfoModel read = db.convertDB2Model(db.convertModel2DB(corp));
        assertEquals("CORP", read.getType());
        JSONObject resaved = db.convertModel2DB(read);
        assertEquals(1, resaved.getInt("externalType"));
        assertEquals("CORP", resaved.getString("contactType"));
    }
}
