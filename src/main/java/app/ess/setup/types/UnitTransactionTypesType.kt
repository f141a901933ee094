package app.ess.setup.types

import com.google.gson.reflect.TypeToken

/**
 * Response Type specific for Unit Transaction Types
 */
class UnitTransactionTypesType : TypeToken<List<Int>>()
