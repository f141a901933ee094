package app.ess.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valmeza.android.rws.ess.model.ESSResponseMetaData;

import o.b.a_2;
import o.b.b_2;
import o.b.n_2;
import o.b.o_2;
import o.b.r;

public interface AvailabilityApi {

    /**
     * The requestNo argument fills the {requestNo} segment, e.g. 42 gives delete/42.json.
     */
    @b_2 ("controller/ess/availability/delete/{requestNo}.json")
    o.b_2<JsonObject> deleteAvailability(@r ("requestNo") int requestNo);

    /**
     * Add and edit both send the whole JsonArray and share the same response type; delete returns
     * a raw JsonObject.
     */
    @n_2 ("controller/ess/availability/add.json")
    o.b_2<ESSResponseMetaData<Object>> addAvailability(@a_2 JsonArray params);

    @o_2 ("controller/ess/availability/edit.json")
    o.b_2<ESSResponseMetaData<Object>> editAvailability(@a_2 JsonArray params);

}
