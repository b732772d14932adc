package com.garbeno.abssstations.data.remote

/**
 * Body of the radios API's POST calls: {"code":200,"message":"…"}; 200 means done.
 */
class BaseResponse(val code: Int = 0)
